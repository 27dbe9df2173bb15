/*
 * Robolectric test that starts the article list screen with a category title and type in its
 * intent. It waits until the fake backend's answer fills the pull-to-refresh list. It then checks
 * both the request sent to "common/list" and what the screen shows. The Backend rule supplies the
 * server whose last request is read back.
 */
package com.evtario.mvp.articlelist;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.R;
import com.evtario.mvp.articlelist.view.ArticleListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class ArticleListActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void articlesOfTheCategoryAreListedUnderItsTitle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleListActivity.class)
                .putExtra(ArticleListActivity.GET_CONSULTATION_TITLE, "健康知识")
                .putExtra(ArticleListActivity.GET_CONSULTATION_TYPE, ArticleListActivity.GET_ID_HEALTH);
        ArticleListActivity activity = Robolectric.buildActivity(ArticleListActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_my_news)).getRefreshableView();
        // The list fills only after the backend answers, so the test polls the adapter count
        // instead of sleeping; it expects exactly two rows for this category.
        Backend.waitFor(() -> list.getAdapter().getCount() == 2);

        JSONObject sent = mBackend.server().lastRequest("common/list");
        // The category type extra reaches the request as idPath, and the first load asks for
        // pageIndex 1.
        assertEquals("2", sent.getString("idPath"));
        assertEquals("1", sent.getString("pageIndex"));
        // getView with a null convertView inflates a new row, so the title can be read without the
        // list being laid out.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("门诊时间调整通知", ((TextView) first.findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals("健康知识", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
