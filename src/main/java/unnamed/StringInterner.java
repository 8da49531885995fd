package unnamed;

/**
 * Interns char[] ranges to canonical String instances.
 */

public final class StringInterner {

    // Open address hash, rehashing at 0.7 load factor

    private static final float DEFAULT_LOAD_FACTOR = 0.7F;

    private float loadFactor;
    /**
     * The bucket count is a power of two, at least 16, so index & mask wraps within the table.
     */
    private int mask;   
    private int threshold;
    private char[][] bkeys;
    private String[] bvalues;
    private int size = 0;

    /**
     * Construct with estimated number of items and default load factor.
     * @param capacity estimated number of items.
     */
    public StringInterner(int capacity){
      this(capacity,DEFAULT_LOAD_FACTOR);
    }

    public StringInterner(){
        this(0,DEFAULT_LOAD_FACTOR);
    }
    
    /**
     * Construct with estimated number of items and load factor.
     * The load factor is the fraction of buckets that will be full
     * when the maximum number of elements is reached.
     * @param capacity estimated number of items.
     * @param loadFactor estimated ratio of size to bucket capacity.
     */
    public StringInterner(int capacity, float loadFactor){     

      if(capacity<0){
        throw new IllegalArgumentException("Illegal initial capacity: "+capacity);
      }
      if(loadFactor<0 || loadFactor>1){
        throw new IllegalArgumentException("Illegal load factor: "+loadFactor);
      }

      // Example: capacity 20 at 0.7 gives limit 28, so 32 buckets with a threshold of 22.
      int limit = (int)(capacity/loadFactor);
      
      int bucketCapacity = 16;
      while(bucketCapacity<limit){
        bucketCapacity<<=1;
      }

      this.mask = bucketCapacity-1;
      this.threshold = (int)(bucketCapacity*loadFactor);

      this.bkeys = new char[bucketCapacity][];
      this.bvalues = new String[bucketCapacity];
      this.loadFactor = loadFactor;
    }
    
    /**
     * @return number of distinct strings in the intern pool
     */
     public int getSize() {
        return size;
    }
     
     /**
      * @param chars the source char array
      * @return interned String
      */
     public String intern(char[] chars) {
         return this.internRange(chars, 0, chars.length);
     }

    /**
     * Intern {@link java.lang.String} constructed from a range of chars within a char[].
     * @param chars the source char array
     * @param offset the start of the chars to wrap
     * @param length the count of the chars to wrap
     * @return internalized String.
     */
    public String internRange(char[] chars, int offset, int length){ 
    
      // Grows before inserting, so with a load factor below 1 the probe loop always reaches an
      // empty slot.
      if(size>=threshold) {
        rehash();
      }
      
      // Collisions probe downward one bucket at a time, wrapping through the mask.
      int index = hashRange(chars,offset,length) & mask;

      // loop though buckets till reaching a null or a matching String
      char[] data;
      while((data=bkeys[index])!=null 
              && !regionEquals(data, 0, data.length, chars,offset,length) ){
        index = (index-1) & mask;
      }

      if(data!=null) {
        return this.bvalues[index];
      }

      // The caller's range is copied, so later changes to their array leave the stored key
      // unchanged.
      data = new char[length];
      System.arraycopy(chars, offset, data, 0, length);
      // String.intern makes equal strings from separate StringInterner instances the same object.
      String interned = new String(data).intern();
      this.bkeys[index] = data;
      this.bvalues[index] = interned;
      size++;
      return interned;
    }

    /**
     * Double the bucket capacity and rehash all the contents.
     */
    private void rehash() {
        // Keys are already distinct, so this probe only looks for a free slot in the doubled
        // table.
        int buckets = bkeys.length<<1;
        char[][] newBkeys = new char[buckets][];
        String[] newBvalues = new String[buckets];
        int newMask = buckets-1;

        for(int i=0; i<bkeys.length; i++){
          char[] key = bkeys[i];
          String value = bvalues[i];
          if(key!=null){
            int index = hashRange(key,0,key.length) & newMask;
            char[] k;
            while((k=newBkeys[index])!=null 
                && !regionEquals(k,0,k.length,key,0,key.length) ){
                index = (index-1) & newMask;
            }
            newBkeys[index]=key;
            newBvalues[index]=value;
          }
        }

        this.bkeys = newBkeys;
        this.bvalues = newBvalues;
        this.threshold = (int)(buckets*loadFactor);
        this.mask = newMask;
    }

    /**
     * Clear the intern pool.
     */
    public void reset(){
        // The capacity is kept; the table does not shrink.
        for(int i=0; i<bkeys.length; i++){
            bkeys[i]=null;
            bvalues[i]=null;
        }
        size = 0;
    }

    /**
     * Compare a region of a char[] with another for equality
     * @param fc base sequence
     * @param foff base offset
     * @param flen base length
     * @param pc pattern sequence
     * @param poff pattern offset
     * @param plen pattern length
     * @return true if the sequences match, else false.
     */
    private static final boolean regionEquals(
            char[] fc, int foff, int flen,
            char[] pc, int poff, int plen){ 

        // Ranges of different lengths never match.
        if(flen != plen) {
            return false;
        }
        for(int i = 0; i<flen;i++) {
            if(fc[foff+i] != pc[poff+i]) {
                return false;
            }
        }
        return true;

    }

    /**
     * Compute a hashCode over a region of a character array.
     * @param buf the char buffer to hash
     * @param off the of the first char to use
     * @param len the number of chars to use
     * @return the hashCode.
     */
    private static final int hashRange(char[] buf,int off,int len){
        int hash = 0;
        for(int i=0;i<len;i++){
          // Overflow wraps and can give a negative value, which the mask accepts. Example: "ab"
          // gives (97<<5)+98 = 3202.
          hash = (hash<<5) + buf[off+i];
        }
        return hash;
    }
}
