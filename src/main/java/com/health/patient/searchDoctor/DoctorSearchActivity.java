/*
 * Runs an as-you-type doctor search that shows results a page at a time and opens the detail
 * screen for a tapped doctor. Each edit of the input, and each pull gesture on the list, goes
 * through searchPeople, which sends a request to the presenter. The presenter answers through
 * refreshDcotors or setHttpException. The inRequesting flag, guarded by SearchLock, allows one
 * request in flight at a time. mPage and mOldKeyWord keep the paging position, and failCallMethod
 * lets a failed load-more roll mPage back.
 */
package com.health.patient.searchDoctor;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.IntentUtils;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.mydoctor.MyDoctorAdapter;
import com.health.patient.mydoctor.MyDoctorItemView;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorListModel;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.widget.ExEditText;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DoctorSearchActivity extends PatientBaseActivity implements DoctorSearchView {
      private static final String TAG = DoctorSearchActivity.class.getSimpleName();
      /**
       * Kept as an int so it can be passed to String.indexOf(int) and lastIndexOf(int) in
       * highlightNoneTips.
       */
      private static final int SINGLE_QUOTE = '\'';

      private PullToRefreshListView mPullRefreshListView;
      private ListView mListView;
      private TextView noneTv;
      private ExEditText searchInput_text;

      /**
       * One-based page number sent with each request; it goes back to 1 for a new keyword or a
       * pull-down.
       */
      private int mPage = 1;
      /**
       * Keyword of the last request sent; refreshDcotors compares the current input against it to
       * detect a stale response.
       */
      private String mOldKeyWord;
      /**
       * Page size sent with each request; a response with fewer doctors than this is treated as
       * the last page.
       */
      private final int mPage_num = 20;
      /**
       * Set by loadMoreDoctors to subApplicationPage and invoked reflectively by
       * callFailLoadMethod when a request fails.
       */
      protected Method failCallMethod;

      private DoctorSearchPresenter doctorPresenter;

      private MyDoctorAdapter mDoctorAdapter;
      private final List<DoctorInfo> mDoctorList = new ArrayList<DoctorInfo>();

      /**
       * True from the moment searchPeople sends a request until refreshDcotors or setHttpException
       * clears it.
       */
      private boolean inRequesting = false;
      private final Object SearchLock = new Object();

      private int mFromType;

      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_search_doctor);

            findViewById(R.id.search_cancel)
                    .setOnClickListener(cancelListener);
            searchInput_text = (ExEditText) findViewById(com.seldafen.R.id.search_ex_edit_text);

            mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_pull_refresh_view);
            // Only pull-down is allowed at first; refreshDcotors switches to BOTH once a full page
            // arrives, which enables pull-up paging.
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mListView = mPullRefreshListView.getRefreshableView();
            noneTv = (TextView) findViewById(com.health.im.R.id.none_tv);
            mDoctorAdapter = new MyDoctorAdapter(this);
            mListView.setAdapter(mDoctorAdapter);
            mListView.setOnItemClickListener(hosOnItemClickListener);

            doctorPresenter = new DoctorSearchPresenterImpl(this, DoctorSearchActivity.this);
            searchInput_text.addTextChangedListener(new TextWatcher() {

                  @Override
                  public void onTextChanged(CharSequence s, int start, int before, int count) {
                  }

                  @Override
                  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                  }

                  @Override
                  public void afterTextChanged(Editable s) {
                        // A non-empty input triggers a search, while an emptied input clears the
                        // list and hides the no-result tip without sending a request.
                        if (s.length() > 0) {
                              // An input of only spaces passes the length check but is trimmed to
                              // an empty keyword; refreshDcotors then clears the list instead of
                              // showing results.
                              searchPeople(s.toString().trim());
                        } else {
                              noneTv.setVisibility(View.GONE);
                              mListView.setVisibility(View.VISIBLE);
                              mDoctorList.clear();
                              mDoctorAdapter.alertData(mDoctorList);
                        }
                  }
            });

            mPullRefreshListView
                    .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                          @Override
                          public void onPullDownToRefresh(
                                  PullToRefreshBase<ListView> refreshView) {
                                // Reset here because searchPeople only resets the page when the
                                // keyword differs, and a pull-down on the same keyword must still
                                // restart at page 1.
                                mPage = 1;
                                searchPeople(searchInput_text.getText().toString().trim());
                          }

                          @Override
                          public void onPullUpToRefresh(
                                  PullToRefreshBase<ListView> refreshView) {
                                loadMoreDoctors();
                          }

                    });

            // from_type is read once here and forwarded unchanged to the detail screen when an
            // item is tapped.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                  mFromType = bundle.getInt("from_type");
            }
      }

      @Override
      public void showProgress() {

      }

      @Override
      public void hideProgress() {
            // The presenter calls this before both success and failure, so the pull-to-refresh
            // animation always stops.
            mPullRefreshListView.onRefreshComplete();
      }

      @Override
      public void setHttpException(String error) {
            mPullRefreshListView.onRefreshComplete();
            // After a failed load-more, this undoes that call's page increment so the next pull-up
            // asks for the same page again.
            callFailLoadMethod();
            synchronized (SearchLock) {
                  inRequesting = false;
            }
      }

      @Override
      public void refreshDcotors(String result) {
            // Cleared first so the follow-up searchPeople call below is not rejected as a
            // concurrent request.
            synchronized (SearchLock) {
                  inRequesting = false;
            }
            String newInputText = searchInput_text.getText().toString().trim();

            // Keystrokes that arrive while a request is in flight are dropped by searchPeople, so
            // the response may belong to an older keyword. For example, a request is sent for zh
            // and the user types zha. When the response arrives, zha differs from mOldKeyWord zh,
            // so the result is discarded and a new search starts at page 1.
            if (newInputText.length() > 0 && !newInputText.equals(mOldKeyWord)) {
                  searchPeople(newInputText);
            } else if (StringUtil.isEmpty(newInputText)) {
                  mDoctorList.clear();
                  mDoctorAdapter.alertData(mDoctorList);
                  noneTv.setVisibility(View.GONE);
            } else {
                  // The response is expected to be a JSON object whose data member holds the
                  // doctor list model.
                  JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                  DoctorListModel doctorModel =
                          JSonUtils.parseObjectWithoutException(data.toJSONString(),
                                  DoctorListModel.class);
                  if (doctorModel == null) {
                        Logger.e("invalid doctor model");
                  } else {
                        // Page 1 replaces the list and later pages append to it.
                        if (mPage == 1) {
                              mDoctorList.clear();
                        }
                        mDoctorList.addAll(doctorModel.getDoctor_array());
                        mDoctorAdapter.setFilterStr(newInputText);
                        mDoctorAdapter.alertData(mDoctorList);

                        // For example, 20 doctors returned keeps pull-up enabled through BOTH,
                        // while 7 doctors returned means no further page and only pull-down
                        // remains.
                        if (doctorModel.getDoctor_array().size() < mPage_num) {
                              mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                              mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        if (mDoctorList.isEmpty()) {
                              noneTv.setVisibility(View.VISIBLE);
                              mListView.setVisibility(View.GONE);
                              // The keyword is wrapped in single quotes so highlightNoneTips can
                              // find it by the first and last quote.
                              String orgStr = getString(R.string.search_none_tips, "'" + newInputText + "'");
                              noneTv.setText(highlightNoneTips(newInputText, orgStr));
                        } else {
                              noneTv.setVisibility(View.GONE);
                              mListView.setVisibility(View.VISIBLE);
                        }
                  }
            }
      }

      /**
       * Returns without sending anything while a request is in flight; the skipped keyword is
       * caught up later by the keyword comparison in refreshDcotors.
       */
      private void searchPeople(String keyWord) {
            synchronized (SearchLock) {
                  if (inRequesting) {
                        return;
                  }
            }
            synchronized (SearchLock) {
                  inRequesting = true;
            }
            // A changed keyword restarts at page 1, while the same keyword keeps mPage, which lets
            // the increment from loadMoreDoctors take effect.
            if (!keyWord.equals(mOldKeyWord)) {
                  mPage = 1;
            }
            mOldKeyWord = keyWord;
            doctorPresenter.searchDoctorArray(mPage, mPage_num, keyWord);
      }

      /**
       * If a request is already in flight, this only stops the pull-up animation and leaves mPage
       * unchanged.
       */
      private void loadMoreDoctors() {
            synchronized (SearchLock) {
                  if (inRequesting) {
                        mPullRefreshListView.onRefreshComplete();
                        return;
                  }
            }
            // The page is advanced before the request, for example from 1 to 2; a failure rolls it
            // back through failCallMethod.
            mPage++;
            Logger.i("mPage:" + mPage);
            try {
                  // If the lookup throws, the error is only logged and failCallMethod keeps its
                  // previous value.
                  failCallMethod = DoctorSearchActivity.class.getDeclaredMethod("subApplicationPage");
            } catch (Exception e) {
                  Logger.e(e);
            }
            searchPeople(searchInput_text.getText().toString().trim());
      }

      /**
       * Undoes a load-more increment and never goes below 1. For example, 2 becomes 1, and 1
       * becomes 0 and is then clamped back to 1.
       */
      protected void subApplicationPage() {
            Logger.d(TAG, "resore the dpage--");
            mPage--;
            if (mPage < 1) {
                  mPage = 1;
            }
      }

      /**
       * Any exception from the reflective call is logged and not rethrown, so a failure callback
       * cannot crash the screen.
       */
      protected void callFailLoadMethod() {
            try {
                  if (failCallMethod != null)
                        failCallMethod.invoke(DoctorSearchActivity.this);
            } catch (Exception ne) {
                  Logger.e(ne);
            }
      }

      private final AdapterView.OnItemClickListener hosOnItemClickListener =
              new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                          // Only rows that are MyDoctorItemView instances open the detail screen;
                          // any other clicked view is ignored.
                          if (MyDoctorItemView.class.isInstance(view)) {
                                MyDoctorItemView itemView = (MyDoctorItemView) view;
                                DoctorInfo item = itemView.getDoctor();
                                Bundle bd = IntentUtils.encodeDoctorBundle(item);
                                bd.putInt("from_type", mFromType);

                                DoctorSearchActivity.this.startActivityBase(DoctorDetailActivity.class, bd);
                          }
                    }


              };

      private final View.OnClickListener cancelListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                  DoctorSearchActivity.this.finish();
            }

      };

      // Colors the keyword between the first and last single quote of the tip text
      private SpannableString highlightNoneTips(String filterStr, String orgStr) {
            SpannableString ss = new SpannableString(orgStr);
            if (!StringUtil.isEmpty(filterStr)) {
                  // Because the keyword was inserted as 'li', start + 1 is the index of l and end
                  // is the closing quote, and with the exclusive span exactly li is colored, even
                  // if the keyword itself contains quotes.
                  int start = orgStr.indexOf(SINGLE_QUOTE);
                  int end = orgStr.lastIndexOf(SINGLE_QUOTE);
                  ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.health.im.R.color.primary)),
                          start + 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return ss;
      }
}
