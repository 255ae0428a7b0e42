/*
 * Concrete activity that takes all its behaviour from MainActivity without adding anything.
 */
package ca.zenvazo.news.view.main.flavor;

import ca.zenvazo.news.view.main.MainActivity;

public class FlavorMainActivity extends MainActivity {

}
