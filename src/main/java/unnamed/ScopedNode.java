package unnamed;

public interface ScopedNode extends Expression {
}
