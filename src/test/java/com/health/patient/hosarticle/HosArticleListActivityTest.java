/*
 * Starts HosArticleListActivity with a type path and a title in its extras and waits for the
 * common/list answer to fill two rows. It checks that the request used the path as idPath and that
 * the title bar shows the title. It then clicks the second article, which has no url. That click
 * must start another HosArticleListActivity whose type is the longer child path and whose title is
 * the article's.
 */
package com.health.patient.hosarticle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.evtario.mvp.articlelist.view.ArticleListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldafen.widget.SystemTitle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/**
 * The hospital's article list as IntentUtils.gotoArticleListActivity starts it: the backend's
 * articles show, and an article without a url opens its own list under the child path.
 */
@RunWith(RobolectricTestRunner.class)
public class HosArticleListActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void articlesShowAndOneWithoutUrlOpensItsList() throws Exception {
        // The type "3" becomes the request's idPath, and the title goes to the title bar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HosArticleListActivity.class)
                .putExtra(ArticleListActivity.GET_CONSULTATION_TYPE, "3")
                .putExtra(ArticleListActivity.GET_CONSULTATION_TITLE, "就医指南");
        HosArticleListActivity activity = Robolectric.buildActivity(HosArticleListActivity.class, intent).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lv_my_news)).getRefreshableView();
        // The list fills asynchronously; two rows means both articles arrived.
        Backend.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("3", mBackend.server().lastRequest("common/list").getString("idPath"));
        assertEquals("就医指南", ((SystemTitle) activity.findViewById(R.id.system_title)).getTitle());

        // The row view is built from the adapter, so no layout is needed before reading it.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("健康知识", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        // With no url, this article opens a nested list instead of a web page.
        list.performItemClick(second, 1, 1);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HosArticleListActivity.class.getName(), started.getComponent().getClassName());
        // The child path is the parent's "3" extended with a slash and another segment, here
        // "3/12".
        assertEquals("3/12", started.getStringExtra(ArticleListActivity.GET_CONSULTATION_TYPE));
        assertEquals("健康知识", started.getStringExtra(ArticleListActivity.GET_CONSULTATION_TITLE));
    }
}
