package app.core;

import android.app.FragmentTransaction;
import android.view.View;

import com.coolmix.mobiapp.icamonmobi.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A fragment transaction on the host's container, plus the small checked-arithmetic, JSON and
 * transition helpers that other files reach under this name.
 */
public class FieldUtils extends TransactionFactory {
    public static final FieldUtils INSTANCE = new FieldUtils(null);
    static final Checked checker = new Checked();

    final FragmentRegistry manager;
    private FragmentTransaction transaction;
    private int transactionCount;

    Op firstOp;
    int opCount;
    boolean addToBackStack;
    int index = -1;
    int transitionId;
    String name;
    int enterAnim;
    int exitAnim;
    int breadCrumbShortTitleRes;
    CharSequence breadCrumbTitle;
    CharSequence breadCrumbShortTitle;
    ArrayList<String> sharedNamesSource;
    ArrayList<String> sharedNamesTarget;

    public FieldUtils(FragmentRegistry manager) {
        this.manager = manager;
    }

    private FragmentTransaction transaction() {
        if (transaction == null) transaction = manager.manager.beginTransaction();
        return transaction;
    }

    /**
     * Opens the transaction with the standard open transition.
     */
    @Override
    public FieldUtils beginTransaction() {
        transaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        return this;
    }

    /**
     * Takes the given fragment out of the container while the new one is shown.
     */
    @Override
    public FieldUtils beginTransactionFor(ActivityRef fragment) {
        transaction().detach(fragment);
        return this;
    }

    /**
     * Shows the fragment in the host's container under the given tag.
     */
    @Override
    public FieldUtils beginTransactionWith(BaseFragment fragment, String tag) {
        transaction().add(R.id.container, fragment, tag);
        return this;
    }

    /**
     * Keeps this transaction on the back stack, so going back reverses it.
     */
    @Override
    public FieldUtils commitTransaction() {
        addToBackStack = true;
        transaction().addToBackStack(name);
        return this;
    }

    @Override
    public int getTransactionCount() {
        return transactionCount;
    }

    @Override
    public int commit() {
        transactionCount++;
        return transaction().commit();
    }

    void addOp(Op op) {
        if (firstOp == null) {
            firstOp = op;
        } else {
            Op last = firstOp;
            while (last.next != null) last = last.next;
            last.next = op;
        }
        opCount++;
    }

    void adjustNesting(int amount) {
    }

    public String getKey(String name) {
        return name;
    }

    public void write(JsonValue value, JsonWriter writer) throws IOException {
        Helper.write(value, writer);
    }

    static ViewNameMap mapSharedElementsIn(FieldUtils transaction, JsonPutter callback, boolean isPop, ActivityRef inFragment) {
        return new ViewNameMap();
    }

    static void setEpicenterIn(FieldUtils transaction, ViewNameMap viewInfos, JsonPutter callback) {
    }

    static void access$600() {
    }

    /**
     * One recorded operation of a back-stack entry.
     */
    static final class Op {
        Op next;
        int cmd;
        ActivityRef fragment;
        int enterAnim;
        int exitAnim;
        int popEnterAnim;
        int popExitAnim;
        ArrayList<ActivityRef> removed;
    }

    /**
     * Epicenter callback of a shared-element transition.
     */
    static class JsonPutter {
        View targetView;
    }

    /**
     * Range checks and overflow-checked arithmetic.
     */
    static final class Checked {
        static void verifyValueBounds(Object field, long value, long lowerBound, long upperBound) {
            if (value < lowerBound || value > upperBound) {
                throw new IllegalArgumentException("Value " + value + " for " + field + " must be in the range ["
                        + lowerBound + "," + upperBound + "]");
            }
        }

        static long safeAdd(long a, long b) {
            return Math.addExact(a, b);
        }

        static long safeMultiply(long a, long b) {
            return Math.multiplyExact(a, b);
        }
    }

    /**
     * Argument checks and tree reading and writing for the JSON adapters.
     */
    static final class Helper {
        static void check(boolean condition) {
            if (!condition) throw new IllegalArgumentException();
        }

        static <T> T notNull(T value) {
            if (value == null) throw new NullPointerException();
            return value;
        }

        static JsonValue parse(JsonReader reader) throws IOException {
            throw new UnsupportedOperationException("tree parsing");
        }

        static void write(JsonValue value, JsonWriter writer) throws IOException {
            throw new UnsupportedOperationException("tree writing");
        }
    }
}
