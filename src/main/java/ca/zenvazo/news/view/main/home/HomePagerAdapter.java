/*
 * Concrete pager adapter for the home tabs; it adds nothing to CommonHomePagerAdapter and only
 * passes its arguments up.
 */
package ca.zenvazo.news.view.main.home;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public class HomePagerAdapter extends CommonHomePagerAdapter {
	HomePagerAdapter(FragmentManager fm, List tabs) {
		super(fm, tabs);
	}
}
