/*
 * Adapter that binds Baidu suggestion results to list rows.
 */
package com.dw.localstoremerchant.ui.bdlocationd;

import android.content.Context;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.dw.localstoremerchant.R;

import java.util.List;

public class BaiduSearchAdatper extends CommonAdapter<SuggestionResult.SuggestionInfo> {

    public BaiduSearchAdatper(Context context, List<SuggestionResult.SuggestionInfo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, SuggestionResult.SuggestionInfo item, int position) {
        TextView name = (TextView) helper.getView(R.id.adapter_baidumap_location_name);
        TextView address = (TextView) helper.getView(R.id.adapter_baidumap_location_address);
        name.setText(item.key);
        address.setText(item.district);
    }
}
