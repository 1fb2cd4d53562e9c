/*
 * Hosts a two-page swiping screen: one page for recording a catch and one listing the recorded
 * entries, with tabs built from the pager. onCreate binds the views, switches to full screen, then
 * reuses or creates the two page fragments and gives them to a pager adapter. The public fields
 * let the pages reach each other through this activity; the entry page uses them to make the list
 * page reload after a save. onBackPress takes a View so a click can trigger the normal back
 * action.
 */
package id.evriro.fishon.Activity.LogBook;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.evriro.fishon.Activity.BaseAppCompacActivity;
import id.evriro.fishon.Activity.LogBook.fragment.LogBookFragment;
import id.evriro.fishon.Activity.LogBook.fragment.LogBookResultFragment;
import id.evriro.fishon.R;

public class LogBookActivity extends BaseAppCompacActivity {

    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.container)
    ViewPager container;

    /**
     * Public so the entry page can reach the list page through the activity and call its Refresh
     * after saving.
     */
    public LogBookFragment logbookFragment;
    public LogBookResultFragment logbookResultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logbook);
        ButterKnife.bind(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Both fragments are created once, or taken back from the fragment manager that restored
        // them, and the pager adapter returns these same instances. The fields and the pages
        // therefore always refer to the same objects.
        Fragment shown = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":0");
        // The tags follow the naming FragmentPagerAdapter gives its pages, the container id plus
        // the position, so after a restore these lookups return the pages it already added instead
        // of leaving orphan copies.
        logbookFragment = shown != null ? (LogBookFragment) shown : new LogBookFragment();
        shown = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":1");
        logbookResultFragment = shown != null ? (LogBookResultFragment) shown : new LogBookResultFragment();
        container.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            // The number of titles sets the page count, so a new page needs both a title here and
            // a case in getItem.
            private String tabTitles[] = new String[] { "Log Ikan", "LogBook History" };

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                       return logbookFragment;
                    case 1:
                       return logbookResultFragment;
                    // Not reached while getCount returns 2; any other position falls back to the
                    // list page.
                    default:
                        return logbookResultFragment;
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }
        });

        // Must come after setAdapter, because the tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(container);

    }

    /**
     * Takes a View so it can be wired as a click handler; it only runs the activity's normal back
     * behaviour.
     */
    public  void onBackPress(View view){
        super.onBackPressed();
    }

}
