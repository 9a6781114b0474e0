package app.core;

/**
 * Abstract entry points for starting, committing and counting transactions.
 */
public abstract class TransactionFactory {

    public abstract FieldUtils beginTransaction();

    public abstract FieldUtils beginTransactionFor(ActivityRef paramActivityRef);

    public abstract FieldUtils beginTransactionWith(BaseFragment paramTKFragment, String paramObject);

    public abstract FieldUtils commitTransaction();

    public abstract int getTransactionCount();

    public abstract int commit();
}
