/*
 * Shows a full-size search overlay that turns typed text into place suggestions and hands the
 * picked one to a listener. init inflates the popup layout into this frame, binds the list to
 * datas through mapAdatper and wires the callbacks. Each non-empty edit sends a suggestion request
 * scoped to cityName, and each usable result replaces datas. A row click passes the matching entry
 * to onhandleListener and hides the overlay. Call show(city) before typing, because cityName stays
 * the empty string until then, and open or closed is tracked only through visibility.
 */
package com.dw.localstoremerchant.ui.bdlocationd;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dw.localstoremerchant.R;

import java.util.ArrayList;
import java.util.List;

public class SearchPoiSelector extends FrameLayout {
    private TextView cancel;
    private EditText edit;
    private ListView listView;
    /**
     * This is the same list instance the adapter was built with, so it is only changed in place
     * with clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<SuggestionResult.SuggestionInfo> datas;
    private BaiduSearchAdatper mapAdatper;
    private Context mContext;
    private OnhandleListener onhandleListener;
    /**
     * Each request reads the current value, so a later show with another city changes the scope of
     * the next keystroke's request.
     */
    private String cityName = "";
    private SuggestionSearch mSuggestionSearch = null;

    public interface OnhandleListener {
        void onChoice(SuggestionResult.SuggestionInfo result);
    }

    public SearchPoiSelector(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SearchPoiSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public SearchPoiSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        mSuggestionSearch = SuggestionSearch.newInstance();
        datas = new ArrayList<>();
        final View view = LayoutInflater.from(mContext).inflate(R.layout.popup_search, null);
        // Both -1 values mean MATCH_PARENT, so the inflated popup fills this frame.
        final LayoutParams params = new LayoutParams(-1, -1);
        view.setLayoutParams(params);
        addView(view);

        cancel = (TextView) view.findViewById(R.id.popSearch_cancel);
        edit = (EditText) view.findViewById(R.id.popSearch_edit);
        listView = (ListView) view.findViewById(R.id.popSearch_listView);
        listView.setAdapter(mapAdatper = new BaiduSearchAdatper(mContext, datas, R.layout.adapter_baidumap_item));
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });


        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field sends no request, so the previous suggestions stay listed
                // until new text produces a result.
                if (s.length() > 0) {
                    mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(s.toString()).city(cityName));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // A null result or a missing suggestion list leaves the current rows untouched;
                // otherwise the list is replaced wholesale, and each of the two calls notifies the
                // adapter.
                if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                    clearAll();
                    addAll(suggestionResult.getAllSuggestions());
                }
            }
        });
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a tap does nothing and the overlay stays open; with one,
                // hide runs only after the callback returns.
                if (onhandleListener != null) {
                    // position indexes datas directly, which matches the shown rows because the
                    // adapter shares this list.
                    onhandleListener.onChoice(datas.get(position));
                    hide();
                }
            }
        });
    }

    /**
     * Only the city and visibility change here; the typed text and the last suggestions are kept.
     */
    public void show(String city) {
        cityName = city;
        setVisibility(VISIBLE);
    }

    public boolean showing() {
        return getVisibility() == VISIBLE;
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Appends rather than replacing; callers that want a fresh list call clearAll first, as the
     * result listener does.
     */
    public void addAll(List<SuggestionResult.SuggestionInfo> infos) {
        datas.addAll(infos);
        mapAdatper.notifyDataSetChanged();
    }

    public void clearAll() {
        datas.clear();
        mapAdatper.notifyDataSetChanged();
    }

    public void setOnhandleListener(OnhandleListener onhandleListener) {
        this.onhandleListener = onhandleListener;
    }

}
