/*
 * Wraps FragmentManager transactions for showing dialogs and for adding or replacing fragments.
 * Each fragment is tagged by its simple class name unless the caller supplies a tag. Before
 * adding, any fragment already under the same tag is removed in the same transaction, so one
 * instance per tag remains. A replace is skipped entirely when a visible fragment already has that
 * tag. Adds and replaces commit allowing state loss.
 */
package ca.zenvazo.news.util;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentUtils {

    /**
     * Returns the transaction id from DialogFragment.show, which commits the same transaction that
     * removes an earlier dialog of the same class.
     */
    public static int showDialog(@NonNull FragmentManager fragmentManager ,
                                  @NonNull DialogFragment fragment) {
        String tag = fragment.getClass().getSimpleName();

        FragmentTransaction ft = fragmentManager.beginTransaction();

        Fragment prev = fragmentManager.findFragmentByTag(tag);

        if(prev != null){
            ft.remove(prev);
        }

        return fragment.show(ft, tag);
    }

    public static void replaceFragment(@NonNull FragmentManager fragmentManager,
                                       @IdRes int container,
                                       @NonNull Fragment fragment) {

        // Skips the whole replace if a fragment with this class name is currently visible. For
        // example, asking twice for the same fragment class leaves the one already shown in place.
        if(!isvisibleFragment(fragmentManager,fragment.getClass().getSimpleName())){
            FragmentTransaction ft = fragmentManager.beginTransaction();
            String tag =   fragment.getClass().getSimpleName();
            Fragment prev = fragmentManager.findFragmentByTag(tag);

            if(prev != null){
                ft.remove(prev);
            }
            ft.replace(container, fragment, tag)
                    .commitAllowingStateLoss();
        }


    }
    /**
     * Scans the visible fragments and compares their tags. Returns false when no fragment is
     * visible.
     */
    private static boolean isvisibleFragment(FragmentManager fragmentManager, String tag){
        List fragments = getVisibleFragments(fragmentManager);
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = (Fragment) fragments.get(i);
            if(tag.equals(f.getTag())){
                return true;
            }
        }
        return false;
    }

    private static List getVisibleFragments(FragmentManager fragmentManager) {
        List<Fragment> allFragments = fragmentManager.getFragments();
        // Returns an empty list when the manager holds no fragments.
        if (allFragments == null || allFragments.isEmpty()) {
            return Collections.emptyList();
        }

        // Keeps only fragments whose isVisible is true, in the manager's order.
        List visibleFragments = new ArrayList<Fragment>();
        for (Fragment fragment : allFragments) {
            if (fragment.isVisible()) {
                visibleFragments.add(fragment);
            }
        }
        return visibleFragments;
    }


    public static void addFragment(@NonNull FragmentManager fragmentManager,
                                   @IdRes int container,
                                   @NonNull Fragment fragment,
                                   @NonNull String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Uses the caller's tag instead of the class name, so two fragments of the same class can
        // coexist under different tags.
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if(prev != null){
            ft.remove(prev);
        }
        ft.add(container, fragment, tag)
                .commitAllowingStateLoss();
    }

    public static void clearDialogFragments(FragmentManager fragmentManager) {
        // Dismisses each dialog fragment held directly by this manager. Dialogs inside child
        // fragment managers are not visited.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }
}
