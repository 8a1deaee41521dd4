/*
 * Test base for the articles tab. openTab launches MainActivity at position 1 and waits until the
 * ArticlesFragment tagged "articles" has a view. The other helpers find pages among that
 * fragment's children, open an article, tap rows and read row texts. openTab must run first,
 * because tab() reads the main field it sets. rows binds a fresh holder for every adapter
 * position, so assertions also see rows the screen would not lay out.
 */
package com.evritro.jxy.article;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.evritro.jxy.AppCase;
import com.evritro.jxy.R;
import com.evritro.jxy.main.MainActivity;
import com.evritro.jxy.qxz.article.ArticleListFragment;
import com.evritro.jxy.qxz.article.ArticlesFragment;
import com.evritro.jxy.qxz.article.share.ArticleDetailActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Opens the articles tab as the app does (MainActivity.start(ctx, 1)) and reads its lists. */
abstract class ArticleCase extends AppCase {
    /**
     * Limit passed to every runUntil wait in these tests.
     */
    static final int WAIT = 8000;
    /**
     * Token of the seeded user; after login(TOKEN) the tests expect the backend to treat the user
     * as uid 10001.
     */
    static final String TOKEN = "token-10001";
    MainActivity main;

    View openTab() {
        main = host.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", 1));
        // The tab fragment and its view exist only after the activity's fragment transactions have
        // run, so both are polled.
        assertTrue(host.runUntil(() -> tab() != null && tab().getView() != null, WAIT));
        return tab().getView();
    }

    ArticlesFragment tab() {
        return (ArticlesFragment) main.getSupportFragmentManager().findFragmentByTag("articles");
    }

    /** The view of the tab's page of this class. */
    View page(Class<? extends Fragment> cls) {
        // Returns the view of the first child fragment of that class. It returns null when none is
        // attached, and a later findViewById on that result would then throw.
        for (Fragment f : tab().getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** Opens the first good article from the open tab. */
    ArticleDetailActivity openFirstArticle() {
        RecyclerView list = list(page(ArticleListFragment.class), R.id.rcy_content);
        // Rows arrive from the backend, so the test waits for at least one row before tapping
        // position 0.
        assertTrue(host.runUntil(() -> list.getAdapter().getItemCount() > 0, WAIT));
        click(list, 0);
        assertTrue(host.runUntil(() -> host.top() instanceof ArticleDetailActivity, WAIT));
        return (ArticleDetailActivity) host.top();
    }

    /** Taps a row of a list as a finger would. */
    void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Advancing time lets the scroll lay the row out. findViewHolderForAdapterPosition only
        // finds holders that are laid out.
        host.advance(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /** Each row of a list, bound as the list binds it (also the rows not on screen). */
    static List<RecyclerView.ViewHolder> rows(RecyclerView list) {
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creating and binding holders directly bypasses layout, so rows off screen are bound
            // too. These holders are never attached to the list.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder);
        }
        return rows;
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (RecyclerView.ViewHolder row : rows(list)) {
            texts.add(text(row.itemView, id));
        }
        return texts;
    }

    static List<String> titles(RecyclerView list) {
        return texts(list, R.id.tv_title);
    }

    /** A downward pull from the top of the list. */
    static void pull(RecyclerView list) {
        // Down at y 10, move to y 200 at 50 ms, and up at y 400 at 100 ms of event time: a
        // 390-pixel drag downward from near the top.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    static void scrollToEnd(RecyclerView list) {
        // The distance is larger than any list here; RecyclerView stops at the last row.
        list.scrollBy(0, 100000);
    }
}
