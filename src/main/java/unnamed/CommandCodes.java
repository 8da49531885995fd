/*
 * Integer codes held as public static final constants, each equal to its name's numeric suffix and
 * grouped by hundreds (101; 201–211; 301–304; 401–402; 501–502; 601; 701) plus 99901. The class is
 * abstract and has no instance members, so the codes are read only statically. As compile-time
 * constants they are inlined into callers, so any code that uses them must be recompiled after a
 * value changes.
 */
package unnamed;

public abstract class CommandCodes {

  public final static int CODE_101 = 101;

  public final static int CODE_201 = 201;
  public final static int CODE_202 = 202;
  public final static int CODE_203 = 203;
  public final static int CODE_204 = 204;
  public final static int CODE_205 = 205;
  public final static int CODE_206 = 206;
  public final static int CODE_207 = 207;
  public final static int CODE_208 = 208;
  public final static int CODE_209 = 209;
  public final static int CODE_210 = 210;
  public final static int CODE_211 = 211;

  public final static int CODE_301 = 301;
  public final static int CODE_302 = 302;
  public final static int CODE_303 = 303;
  public final static int CODE_304 = 304;

  public final static int CODE_401 = 401;
  public final static int CODE_402 = 402;

  public final static int CODE_501 = 501;
  public final static int CODE_502 = 502;

  public final static int CODE_601 = 601;

  public final static int CODE_701 = 701;

  public final static int CODE_99901 = 99901;
}
