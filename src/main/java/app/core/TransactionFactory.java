/*
 * Abstract methods that begin transactions and return FieldUtils objects, plus a transaction count
 * and an int-returning commit; subclasses supply every behaviour.
 */
package app.core;

public abstract class TransactionFactory {

    public abstract FieldUtils beginTransaction();

    public abstract FieldUtils beginTransactionFor(ActivityRef fragment);

    public abstract FieldUtils beginTransactionWith(BaseFragment fragment, String tag);

    public abstract FieldUtils commitTransaction();

    public abstract int getTransactionCount();

    public abstract int commit();
}
