/*
 * Walks a view hierarchy depth first and can narrow the walk to one view type. getViewIterable
 * creates a fresh ViewIterator on each iterator() call, and filter copies the matching items into
 * a list.
 */
package com.dralanor.coffeeshop.util.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import unnamed.ErrorReporter;

public class ViewIterables {

    public static <T> Iterable<T> filter(Iterable iterable, final Class<T> klass) {
        List<T> filteredIterable = new ArrayList<>();
        for (Object item : iterable) {
            // Keeps items whose runtime class is klass or a subtype, so filtering for TextView
            // also keeps its subclasses.
            if (klass.isAssignableFrom(item.getClass())) {
                filteredIterable.add((T) item);
            }
        }
        return filteredIterable;
    }

    /**
     * The hierarchy is walked once here; views added later are not in the returned list.
     */
    public static Iterable<TextView> getTextViewIterable(View v) {
        return filter(getViewIterable(v), TextView.class);
    }

    public static Iterable<View> getViewIterable(final View view) {
        return new Iterable<View>() {
            @Override
            public Iterator<View> iterator() {
                return new ViewIterator(view);
            }
        };
    }

    public static class ViewIterator implements Iterator<View> {

        public Stack<View> stack = new Stack<>();

        /**
         * Iterate over all View of a View, depth first
         *
         * @param view
         */
        public ViewIterator(View view) {
            // A null root yields an empty iteration.
            if (view != null) {
                stack.push(view);
            }
        }

        @Override
        public boolean hasNext() {
            return !stack.empty();
        }

        @Override
        public View next() {
            if (hasNext()) {
                View view = stack.pop();
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    int childCount = viewGroup.getChildCount();
                    // Children are pushed in reverse so child 0 pops first: with children A and B,
                    // A and all its descendants come out before B.
                    for (int i = childCount - 1; i >= 0; --i) {
                        View child = viewGroup.getChildAt(i);
                        stack.push(child);
                    }
                }
                return view;
            }
            // Past the end this reports and returns null rather than throwing
            // NoSuchElementException.
            ErrorReporter.report("No more elements in the viewgroup");
            return null;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

    }
}
