/*
 * Confirms a material order before payment. The order is built either from one product with a
 * chosen variant and quantity, or from a list of cart items. initData picks the path by whether a
 * "materialDetails" extra is present, and the same null check later decides whether submit calls
 * doneOrder or doneCarOrder. The delivery address is shown from merchantAddress, is replaced when
 * the address editor returns under request code 10, and is serialized to JSON for both order
 * calls. On doneSuccess the screen opens PayActivity with the order result, sets RESULT_OK and
 * goes back.
 */
package com.dw.localstoremerchant.ui.home.material;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.MaterialGoodsAdapter;
import com.dw.localstoremerchant.bean.MaterialCarBean;
import com.dw.localstoremerchant.bean.MaterialDetailsBean;
import com.dw.localstoremerchant.bean.MaterialDoneBean;
import com.dw.localstoremerchant.presenter.MaterialDoneCollection;
import com.loper7.base.utils.HUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MaterialDoneOrderActivity extends BaseMvpActivity<MaterialDoneCollection.View, MaterialDoneCollection.Presenter> implements MaterialDoneCollection.View {


    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.materialOrder_listView_goods)
    RecyclerView recyclerView;

    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;

    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    @BindView(R.id.tv_userInfo)
    TextView tvUserInfo;
    @BindView(R.id.tv_userAddress)
    TextView tvUserAddress;
    @BindView(R.id.linear_address)
    LinearLayout linearAddress;


    MaterialGoodsAdapter adapter;

    /**
     * Non-null only on the single-product path, and its presence selects doneOrder over
     * doneCarOrder on submit.
     */
    private MaterialDetailsBean materialDetails;
    /**
     * Raw intent strings for the single-product path: sort is the variant id matched against
     * VariantBean.getSort(), sortDesc is its display text, and quantity is a decimal count.
     */
    private String sort, quantity, sortDesc;
    private MaterialDetailsBean.MerchantBean merchantAddress;
    /**
     * Items shown in the list and totalled: one item built here on the single-product path, or the
     * caller's list on the cart path.
     */
    private List<MaterialCarBean> materialCarBeans;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_material_done_order;
    }

    @Override
    protected void initData() {
        materialDetails = (MaterialDetailsBean) getIntent().getSerializableExtra("materialDetails");
        if (materialDetails != null){
            merchantAddress = materialDetails.getMerchant();
            sort = getIntent().getStringExtra("sort");
            quantity = getIntent().getStringExtra("quantity");
            sortDesc = getIntent().getStringExtra("sortDesc");


            materialCarBeans = new ArrayList<>();
            MaterialCarBean bean = new MaterialCarBean();
            bean.setVariant_id(sort);
            bean.setProperty(sortDesc);
            // quantity must parse as an int, because a null or non-numeric extra makes
            // Integer.parseInt throw here.
            bean.setQuantity(Integer.parseInt(quantity));
            bean.setName(materialDetails.getName());
            // The base price is set first, so it stays when there are no variants or none matches
            // sort.
            bean.setPrice(materialDetails.getPrice());
            // 有规格时用所选规格的价格
            if (materialDetails.getVariant() != null) {
                // The loop checks every variant without breaking, so if several share the sort
                // value, the last match's price is the one kept.
                for (MaterialDetailsBean.VariantBean variant : materialDetails.getVariant()) {
                    if (variant.getSort().equals(sort)) bean.setPrice(variant.getPrice());
                }
            }
            bean.setIcon(materialDetails.getIcon());

            materialCarBeans.add(bean);
        }else {
            // On the cart path, the address and items come straight from the extras written by the
            // list-based start overload.
            merchantAddress = (MaterialDetailsBean.MerchantBean) getIntent().getSerializableExtra("merchantAddress");
            materialCarBeans = (List<MaterialCarBean>) getIntent().getSerializableExtra("materialCarBeans");
        }

    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter = new MaterialGoodsAdapter(context));

        // The adapter is cleared before adding, so it holds exactly materialCarBeans and nothing
        // else.
        adapter.clear();
        adapter.addAll(materialCarBeans);

        // merchantAddress must be non-null here; on the single-product path it comes from
        // materialDetails.getMerchant().
        tvUserInfo.setText(merchantAddress.getShop_name() + "\t\t" + merchantAddress.getMobile());
        tvUserAddress.setText(merchantAddress.getArea_str() + merchantAddress.getAddress());

        // The total is read from the adapter only after addAll, so it covers the items just
        // loaded.
        tvTotalPrice.setText("总计：￥ " + HUtil.double2String(adapter.getTotalPrice()));
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.btn_submit,R.id.linear_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if(materialDetails != null){
                    // For a single product, this sends the product id with the chosen variant and
                    // the raw quantity string.
                    presenter.doneOrder(materialDetails.getId() ,sort , quantity, getAddressJson());
                }else {
                    // For the cart, the ids come from the adapter's loaded items.
                    presenter.doneCarOrder(adapter.getOrderIds(), getAddressJson());
                }
                break;
            case R.id.linear_address:
                Intent intent = new Intent(context, MaterialEditAddressActivity.class);
                intent.putExtra("address",merchantAddress);
                // Request code 10 is the value onActivityResult matches to take the edited address
                // back.
                backHelper.forward(intent,10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so leaving the editor without saving keeps the current
        // address.
        if (resultCode == RESULT_OK){
            switch(requestCode){
                case 10:
                    // Replaces the whole address object and refreshes both lines; getAddressJson
                    // reads this new object on the next submit.
                    merchantAddress = (MaterialDetailsBean.MerchantBean) data.getSerializableExtra("address");
                    tvUserInfo.setText(merchantAddress.getShop_name() + "\t\t" + merchantAddress.getMobile());
                    tvUserAddress.setText(merchantAddress.getArea_str() + merchantAddress.getAddress());
                    break;
            }
        }
    }

    @Override
    public MaterialDoneCollection.Presenter initPresenter() {
        return new MaterialDoneCollection.Presenter();
    }

    @Override
    public void doneSuccess(MaterialDoneBean data) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("doneInfo", data);
        backHelper.forward(intent, 10);

        // The result is set before going back, so it is in place when this screen closes.
        setResult(RESULT_OK);
        backHelper.backward();
    }

    /**
     * Builds the address payload for both order calls. It returns an empty string when there is no
     * address or a put fails. The keys are mobile, contacts (taken from the shop name), address,
     * and province_id/city_id/county_id (taken from the province, city and county fields).
     */
    private String getAddressJson(){
        if (merchantAddress == null){
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", merchantAddress.getMobile());
            jsonObject.put("contacts", merchantAddress.getShop_name());
            jsonObject.put("address", merchantAddress.getAddress());
            jsonObject.put("province_id", merchantAddress.getProvince());
            jsonObject.put("city_id", merchantAddress.getCity());
            jsonObject.put("county_id", merchantAddress.getCounty());
            return jsonObject.toString();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Entry point for the cart. The list is cast to Serializable for putExtra, so the caller's
     * List implementation must be serializable, as ArrayList is.
     */
    public static void start(Activity context, MaterialDetailsBean.MerchantBean merchantAddress, List<MaterialCarBean> materialCarBeans, int request) {
        Intent intent = new Intent(context, MaterialDoneOrderActivity.class);
        intent.putExtra("merchantAddress", merchantAddress);
        intent.putExtra("materialCarBeans", (Serializable)materialCarBeans);
        context.startActivityForResult(intent, request);
    }

    /**
     * Entry point for a single product; quantity travels as a string and is parsed in initData.
     */
    public static void start(Activity context, MaterialDetailsBean materialDetails, String sort, String sortDesc, String quantity, int request) {
        Intent intent = new Intent(context, MaterialDoneOrderActivity.class);
        intent.putExtra("materialDetails", materialDetails);
        intent.putExtra("sort", sort);
        intent.putExtra("sortDesc", sortDesc);
        intent.putExtra("quantity", quantity);
        context.startActivityForResult(intent, request);
    }
}
