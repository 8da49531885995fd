package unnamed;

public interface NodeSource {
    Expression lookup(String lvalue);

    Expression resolve(Expression lvalue) throws CodedException;

    Expression lookupChecked(String lvalue) throws CodedException;

    Expression item(int index);

    int getLength();

    Expression combine(String rvalue1, String rvalue2);

    Expression normalize(Expression lvalue) throws CodedException;

    Expression combineChecked(String rvalue1, String rvalue2) throws CodedException;
}
