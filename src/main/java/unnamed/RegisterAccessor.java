/*
 * Wraps the Blu-ray RegisterAccess to read general-purpose and player-status registers and write
 * general-purpose ones; reads return -1 when no RegisterAccess is held or the call throws
 * IllegalArgumentException.
 */
package unnamed;

import org.bluray.system.RegisterAccess;

public class RegisterAccessor
{
    private static RegisterAccess registers;
    private static RegisterAccessor instance;

    public RegisterAccessor()
    {
        registers = RegisterAccess.getInstance();
    }
    public static  RegisterAccessor getInstance()
    {
        if( instance == null)
            instance =  new RegisterAccessor();
        return instance;
    }

    /**
     * Only the low 8 bits are returned, so a register holding 0x1234 reads as 0x34.
     */
    public long getGpr(int r)
    {
        long x = -1;
        try
        {
            if (registers != null)
                x = registers.getGPR(r) & 0xFF;
        }
        catch(  IllegalArgumentException e)
        {}
        return x;
    }

    /**
     * w is narrowed to int before writing; an IllegalArgumentException is silently dropped.
     */
    public void setGpr(int r, long w)
    {
        try
        {
            if(registers != null)
                registers.setGPR(r, (int)w );
        }
        catch(  IllegalArgumentException e)
        {}
    }

    public long getPsr(int r)
    {
        long x = -1;
        try
        {
            if (registers != null)
                x = registers.getPSR(r) & 0xFF;
        }
        catch (IllegalArgumentException e)
        {
        }
        return x;
    }
}
