/*
 * Shows a full-screen, swipeable introduction of up to five page layouts, with a row of dot
 * indicators that tracks the current page. onCreate reads the page count from config, inflates
 * that many pages, picks a root layout by OS version and hands the pages to GuidePageAdapter.
 * GuidePageChangeListener then recolors the dots on each page change, and on the last page it
 * hides the dot row and may reveal that page's button area. On newer OS versions the listener is
 * registered on a ColorAnimationView instead of directly on the ViewPager. onClickStart either
 * just closes the guide or moves on to MainActivity, depending on the entrance extra.
 */
package com.health.patient;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.health.patient.main.MainActivity;
import com.health.patient.register.RegisterActivity;
import com.health.patient.util.PatientUtil;
import com.health.patient.view.ColorAnimationView;
import com.linhe.people.R;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.SystemFunction;

import java.util.ArrayList;
import java.util.List;

public class GuideViewActivity extends PatientBaseActivity
{
    /**
     * Value of the ENTRANCE_TYPE extra that marks the guide as opened from settings, in which case
     * onClickStart only finishes instead of opening MainActivity.
     */
    public static final String ENTRANCE_SETTING = "entrance_settings";
    public static final String ENTRANCE_TYPE = "entrance_type";

    /**
     * Zero-based page indexes compared with the selected page; the "+ 1" checks in the listener
     * turn an index into a count, e.g. PAGE_THREE + 1 = 3 pages.
     */
    private static final int PAGE_ONE = 0;
    private static final int PAGE_TWO = 1;
    private static final int PAGE_THREE = 2;
    private static final int PAGE_FOURE = 3;
    private static final int PAGE_FIVE = 4;

    /**
     * Prebuilt pages in display order, shared by the adapter, the listener and showButtonLayout,
     * and cleared in onDestroy.
     */
    private List<View> pageViews;
    private ImageView pointone;
    private ImageView pointtwo;
    private ImageView pointthree;
    private ImageView pointfour;
    private ImageView pointfif;

    /**
     * Container of the dot indicators, hidden once the last page is reached.
     */
    private View bottom_point;

    private ViewPager viewPager;
    private ViewGroup guide;

    /**
     * Page count. The first page is always added, so 0 or a negative value still gives one page,
     * and values above 5 still give only five pages.
     */
    private int mPageSize = 5;
    private String entrance = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before any content is set, which is why it comes ahead
        // of setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Null when the extra is absent; onClickStart calls equals on the constant, so null just
        // means the guide was not opened from settings.
        entrance = getIntent().getStringExtra(ENTRANCE_TYPE);

        // A missing config item or a non-numeric value throws here, and any such failure falls
        // back to five pages.
        try {
            mPageSize = Integer.parseInt(PatientUtil.loadConfigItem(this, "guideView_maxSizeOfPage"));
        } catch (Exception e) {
            mPageSize = 5;
        }

        LayoutInflater inflater = getLayoutInflater();
        pageViews = new ArrayList<View>();

        // Later pages are added only while the list is shorter than mPageSize, so mPageSize 3
        // keeps item01 through item03.
        pageViews.add(inflater.inflate(R.layout.guide_item01, null));
        if (pageViews.size() < mPageSize) {
            pageViews.add(inflater.inflate(R.layout.guide_item02, null));
        }
        if (pageViews.size() < mPageSize) {
            pageViews.add(inflater.inflate(R.layout.guide_item03, null));
        }
        if (pageViews.size() < mPageSize) {
            pageViews.add(inflater.inflate(R.layout.guide_item04, null));
        }
        if (pageViews.size() < mPageSize) {
            pageViews.add(inflater.inflate(R.layout.guide_item05, null));
        }

        // The fallback layout gives each page a fixed background color by position, and the five
        // colors cover the five possible pages.
        if (SystemFunction.isOsLaterThanHoneyComb()) {
            guide = (ViewGroup) inflater.inflate(R.layout.guide, null);
        } else {
            guide = (ViewGroup) inflater.inflate(R.layout.guide_api10, null);
            ArrayList<Integer> pageColors = new ArrayList<Integer>();
            pageColors.add(R.color.guide_0_bg);
            pageColors.add(R.color.guide_1_bg);
            pageColors.add(R.color.guide_2_bg);
            pageColors.add(R.color.guide_3_bg);
            pageColors.add(R.color.guide_4_bg);
            for (int i = 0; i < pageViews.size(); i++){
                pageViews.get(i).setBackgroundColor(getResources().getColor(pageColors.get(i)));
            }
        }

        // The pager is looked up in the inflated root before setContentView, while the dots are
        // found through the activity, which only works after setContentView.
        viewPager = (ViewPager) guide.findViewById(R.id.guidePages);
        setContentView(guide);

        pointone = (ImageView) findViewById(R.id.iv_pointone);
        pointtwo = (ImageView) findViewById(R.id.iv_pointtwo);
        pointthree = (ImageView) findViewById(R.id.iv_pointthree);
        pointfour = (ImageView) findViewById(R.id.iv_pointfour);
        pointfif  = (ImageView) findViewById(R.id.iv_pointfif);

        bottom_point = (View)findViewById(R.id.bottom_point);
        viewPager.setAdapter(new GuidePageAdapter());

        // On newer OS versions the ColorAnimationView receives the pager, the page count and the
        // page-change listener, instead of the listener going directly on the pager.
        if (SystemFunction.isOsLaterThanHoneyComb()) {
            guide = (ViewGroup) inflater.inflate(R.layout.guide, null);
            ColorAnimationView colorAnimationView=
                    (ColorAnimationView) findViewById(R.id.ColorAnimationView);
            colorAnimationView.setmViewPager(viewPager, pageViews.size());
            colorAnimationView.setOnPageChangeListener(new GuidePageChangeListener());
        } else {
            guide = (ViewGroup) inflater.inflate(R.layout.guide_api10, null);
            viewPager.setOnPageChangeListener(new GuidePageChangeListener());
        }

        // initFirstPageSelection sets the dots for the starting page directly rather than relying
        // on a page-change callback.
        viewPager.setCurrentItem(0, true);
        initFirstPageSelection();
    }

    /**
     * Highlights the first dot, resets the rest and hides the dots beyond the page count; for
     * example, mPageSize 3 hides dots four and five. Dots are only ever set to GONE in this class,
     * so a hidden dot stays hidden.
     */
    private void initFirstPageSelection() {
        bottom_point.setVisibility(View.VISIBLE);
        pointone.setBackgroundResource(R.drawable.icon_point_first);
        pointtwo.setBackgroundResource(R.drawable.icon_point_normal);
        pointthree.setBackgroundResource(R.drawable.icon_point_normal);
        pointfour.setBackgroundResource(R.drawable.icon_point_normal);
        pointfif.setBackgroundResource(R.drawable.icon_point_normal);

        if (mPageSize < 2) {
            pointtwo.setVisibility(View.GONE);
        }
        if (mPageSize < 3) {
            pointthree.setVisibility(View.GONE);
        }
        if (mPageSize < 4) {
            pointfour.setVisibility(View.GONE);
        }
        if (mPageSize < 5) {
            pointfif.setVisibility(View.GONE);
        }
    }

    /**
     * When opened from settings, the guide just closes. Otherwise it opens MainActivity and
     * finishes, so pressing back does not return to the guide.
     */
    public void onClickStart(View view)
    {
        if ( ENTRANCE_SETTING.equals(entrance) )
        {
            finish();
            return ;
        }

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        finish();
    }

    /**
     * Opens registration while the guide stays in the back stack.
     */
    public void onClickRegiter(View view){
        Intent intent = new Intent(this,RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * Shows the guide_btn_ll area of the given page; pages whose layout lacks it return null and
     * are left unchanged.
     */
    private void showButtonLayout(int selectPage){
        View btnLl = (View)pageViews.get(selectPage).findViewById(R.id.guide_btn_ll);
        if(btnLl != null){
            btnLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Serves the prebuilt views in pageViews. Each page object is the view itself, so
     * isViewFromObject compares by equality.
     */
    class GuidePageAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            return arg0.equals(arg1);
        }

        /**
         * Removes the view from the pager by position but keeps it in pageViews, so
         * instantiateItem can add the same view back later.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2)
        {
            ((ViewPager) arg0).removeView(pageViews.get(arg1));
        }

        @Override
        public Object instantiateItem(View arg0, int arg1)
        {
            ((ViewPager) arg0).addView(pageViews.get(arg1));

            return pageViews.get(arg1);
        }

        @Override
        public Parcelable saveState()
        {
            return null;
        }
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageScrollStateChanged(int arg0)
        {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {
        }

        /**
         * On a page at index k, the dot row is hidden when mPageSize < k + 2, i.e. when k is the
         * last page. For example, with mPageSize 3, selecting PAGE_THREE (index 2) hides the row
         * and shows that page's button area.
         */
        @Override
        public void onPageSelected(int selectPage)
        {
            if (selectPage == PAGE_ONE) {
                initFirstPageSelection();
            } else if (selectPage == PAGE_TWO) {
                // Page two is the last page when there are fewer than three pages; this branch
                // only hides the dots and shows no button area.
                if (mPageSize < PAGE_THREE + 1) {
                    bottom_point.setVisibility(View.GONE);
                } else {
                    bottom_point.setVisibility(View.VISIBLE);
                }
                pointone.setBackgroundResource(R.drawable.icon_point_normal);
                pointtwo.setBackgroundResource(R.drawable.icon_point_second);
                pointthree.setBackgroundResource(R.drawable.icon_point_normal);
                pointfour.setBackgroundResource(R.drawable.icon_point_normal);
                pointfif.setBackgroundResource(R.drawable.icon_point_normal);
            } else if (selectPage == PAGE_THREE) {
                if (mPageSize < PAGE_FOURE + 1) {
                    showButtonLayout(selectPage);
                    bottom_point.setVisibility(View.GONE);
                } else {
                    bottom_point.setVisibility(View.VISIBLE);
                }
                pointone.setBackgroundResource(R.drawable.icon_point_normal);
                pointtwo.setBackgroundResource(R.drawable.icon_point_normal);
                pointthree.setBackgroundResource(R.drawable.icon_point_third);
                pointfour.setBackgroundResource(R.drawable.icon_point_normal);
                pointfif.setBackgroundResource(R.drawable.icon_point_normal);
            } else if (selectPage == PAGE_FOURE) {
                if (mPageSize < PAGE_FIVE + 1) {
                    showButtonLayout(selectPage);
                    bottom_point.setVisibility(View.GONE);
                } else {
                    bottom_point.setVisibility(View.VISIBLE);
                }
                pointone.setBackgroundResource(R.drawable.icon_point_normal);
                pointtwo.setBackgroundResource(R.drawable.icon_point_normal);
                pointthree.setBackgroundResource(R.drawable.icon_point_normal);
                pointfour.setBackgroundResource(R.drawable.icon_point_four);
                pointfif.setBackgroundResource(R.drawable.icon_point_normal);
            } else if (selectPage == PAGE_FIVE) {
                bottom_point.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Drops the references to the pager, the page views and the root layout once the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        viewPager = null;
        if (pageViews != null){
            if (!pageViews.isEmpty()){
                pageViews.clear();
            }
        }
        pageViews = null;
        guide = null;
    }
}
