/*
 * Saves a FieldUtils record as parcelable data and rebuilds it later. The first constructor walks
 * the record's linked list of ops and packs each one into a flat int array, storing fragments as
 * their index numbers. writeToParcel and the Parcel constructor move that array and the scalar
 * fields through a Parcel in the same order. instantiate reverses the packing and looks up each
 * index in the given FragmentRegistry's activeFragments, so those fragments must be registered
 * under the same indices before it is called.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

final class BackStackRecordState implements Parcelable {

    /**
     * Packed ops: for each op, seven ints (cmd, fragment index or -1, enter, exit, pop-enter and
     * pop-exit anims, removed count), followed by that many removed-fragment indices.
     */
    private int[] ops;

    private int index, transitionId;

    private String name;

    private int enterAnim, exitAnim;

    private CharSequence breadCrumbTitle;

    private int breadCrumbShortTitleRes;

    private CharSequence breadCrumbShortTitle;

    private ArrayList<String> sharedNamesSource;

    private ArrayList<String> sharedNamesTarget;

    public BackStackRecordState(FieldUtils bse) {
        final int numOps = bse.opCount;
        // This first pass only sizes the array; each removed entry adds one int beyond its op's
        // fixed seven.
        int numSharedElements = 0;
        for (FieldUtils.Op op = bse.firstOp; op != null; op = op.next) {
            if (op.removed != null) {
                numSharedElements += op.removed.size();
            }
        }
        // Example: two ops, the first removing two fragments and the second none, give 2*7+2 = 16
        // ints: [cmd,idx,e,x,pe,px,2,r0,r1, cmd,idx,e,x,pe,px,0].
        ops = new int[numOps * 7 + numSharedElements];

        // Only records marked for the back stack can be saved; any other record throws
        // IllegalStateException.
        if (!bse.addToBackStack) {
            throw new IllegalStateException("Not on back stack");
        }

        FieldUtils.Op op = bse.firstOp;
        int pos = 0;
        while (op != null) {
            ops[pos++] = op.cmd;
            // -1 marks an op with no fragment, and instantiate reads it back as null.
            ops[pos++] = op.fragment != null ? op.fragment.index : -1;
            ops[pos++] = op.enterAnim;
            ops[pos++] = op.exitAnim;
            ops[pos++] = op.popEnterAnim;
            ops[pos++] = op.popExitAnim;
            if (op.removed != null) {
                final int N = op.removed.size();
                ops[pos++] = N;
                for (int i = 0; i < N; i++) {
                    ops[pos++] = op.removed.get(i).index;
                }
            } else {
                // A zero count keeps the seven-int stride, so the reader stays aligned with the
                // next op.
                ops[pos++] = 0;
            }
            op = op.next;
        }
        index = bse.index;
        transitionId = bse.transitionId;
        name = bse.name;
        enterAnim = bse.enterAnim;
        exitAnim = bse.exitAnim;
        breadCrumbTitle = bse.breadCrumbTitle;
        breadCrumbShortTitleRes = bse.breadCrumbShortTitleRes;
        breadCrumbShortTitle = bse.breadCrumbShortTitle;
        // These are the same list objects as in the record, not copies.
        sharedNamesSource = bse.sharedNamesSource;
        sharedNamesTarget = bse.sharedNamesTarget;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misaligns every later field.
     */
    public BackStackRecordState(Parcel in) {
        ops = in.createIntArray();
        index = in.readInt();
        transitionId = in.readInt();
        name = in.readString();
        enterAnim = in.readInt();
        exitAnim = in.readInt();
        breadCrumbTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        breadCrumbShortTitleRes = in.readInt();
        breadCrumbShortTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        sharedNamesSource = in.createStringArrayList();
        sharedNamesTarget = in.createStringArrayList();
    }

    /**
     * Decodes ops in the packed layout, seven ints and then the removed indices per op, until the
     * array is used up; a wrong count would shift every op after it.
     */
    public FieldUtils instantiate(FragmentRegistry fm) {
        FieldUtils bse = new FieldUtils(fm);
        int pos = 0;
        while (pos < ops.length) {
            FieldUtils.Op op = new FieldUtils.Op();
            op.cmd = ops[pos++];
            int findex = ops[pos++];
            if (findex >= 0) {
                op.fragment = fm.activeFragments.get(findex);
            } else {
                op.fragment = null;
            }
            op.enterAnim = ops[pos++];
            op.exitAnim = ops[pos++];
            op.popEnterAnim = ops[pos++];
            op.popExitAnim = ops[pos++];
            final int N = ops[pos++];
            // With a count of zero, removed stays null, as it was for an op that had no removed
            // list when packed.
            if (N > 0) {
                op.removed = new ArrayList<ActivityRef>(N);
                for (int i = 0; i < N; i++) {
                    op.removed.add(fm.activeFragments.get(ops[pos++]));
                }
            }
            bse.addOp(op);
        }
        bse.index = index;
        bse.transitionId = transitionId;
        bse.name = name;
        bse.enterAnim = enterAnim;
        // Always set to true, since only back-stack records could be packed.
        bse.addToBackStack = true;
        bse.exitAnim = exitAnim;
        bse.breadCrumbTitle = breadCrumbTitle;
        bse.breadCrumbShortTitleRes = breadCrumbShortTitleRes;
        bse.breadCrumbShortTitle = breadCrumbShortTitle;
        bse.sharedNamesSource = sharedNamesSource;
        bse.sharedNamesTarget = sharedNamesTarget;
        // Called last, after every field of the rebuilt record has been set.
        bse.adjustNesting(1);
        return bse;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(ops);
        dest.writeInt(index);
        dest.writeInt(transitionId);
        dest.writeString(name);
        dest.writeInt(enterAnim);
        dest.writeInt(exitAnim);
        TextUtils.writeToParcel(breadCrumbTitle, dest, 0);
        dest.writeInt(breadCrumbShortTitleRes);
        TextUtils.writeToParcel(breadCrumbShortTitle, dest, 0);
        dest.writeStringList(sharedNamesSource);
        dest.writeStringList(sharedNamesTarget);
    }

    public static final Parcelable.Creator<BackStackRecordState> CREATOR
            = new Parcelable.Creator<BackStackRecordState>() {
        public BackStackRecordState createFromParcel(Parcel in) {
            return new BackStackRecordState(in);
        }

        public BackStackRecordState[] newArray(int size) {
            return new BackStackRecordState[size];
        }
    };
}
