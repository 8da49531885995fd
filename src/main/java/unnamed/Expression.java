/*
 * Declares an interface for values that report a kind code, link to other Expression values
 * through parent, left, right, operand and argument accessors, build new values from one or two
 * existing ones, and carry name, text and source strings.
 */
package unnamed;

public abstract interface Expression {
	/**
	 * Twelve consecutive kind codes from 1 to 12 are declared; none is zero.
	 */
	public static final short KIND_1 = 1;
	public static final short KIND_2 = 2;
	public static final short KIND_3 = 3;
	public static final short KIND_4 = 4;
	public static final short KIND_5 = 5;
	public static final short KIND_6 = 6;
	public static final short KIND_7 = 7;
	public static final short KIND_8 = 8;
	public static final short KIND_9 = 9;
	public static final short KIND_10 = 10;
	public static final short KIND_11 = 11;
	public static final short KIND_12 = 12;

	public abstract String getName2();

	/**
	 * Reading the text and setting the name or source may fail with CodedException, unlike the
	 * other string getters.
	 */
	public abstract String getText() throws CodedException;

	public abstract void setName(String name) throws CodedException;

	public abstract short getKind();

	public abstract Expression getParent();

	public abstract NodeCollection getType();

	public abstract Expression getLeft();

	public abstract Expression getRight();

	public abstract Expression getOperand();

	public abstract Expression getArgument();

	public abstract NodeSource getScope();

	public abstract XmlDocument getOwner();

	/**
	 * The four builders take their operands explicitly and may each fail with CodedException.
	 */
	public abstract Expression combine(Expression first,
			Expression second) throws CodedException;

	public abstract Expression apply(Expression first,
			Expression second) throws CodedException;

	public abstract Expression negate(Expression operand)
			throws CodedException;

	public abstract Expression not(Expression operand)
			throws CodedException;

	public abstract boolean isTrue();

	public abstract Expression withFlag(boolean flag);

	public abstract void reset();

	public abstract boolean matches(String first, String second);

	public abstract String getSource();

	public abstract String getSymbol();

	public abstract void setSource(String source) throws CodedException;

	public abstract String getDescription();

	public abstract boolean isConstant();
}
