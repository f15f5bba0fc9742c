/*
 * Shows one store's goods and the terms for applying as an agent. When its view is created, it
 * shows a loading dialog that cannot be cancelled and reads the user id, store id and city id from
 * shared preferences. It then sends two tagged Volley GET requests. The goods response fills a
 * "best" grid and a "new" grid, each holding at most four items, plus a list of category groups.
 * It then dismisses the dialog and wires grid clicks to open ClassificationGoodsCart. The
 * agent-settings response stores term strings in fields, which a popup later merges into HTML; the
 * popup's confirm button posts an application.
 */
package cn.daldetor.jingcai.page;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.Myapplication;
import cn.daldetor.jingcai.page.Adapter.CateGoodsExAdapter;
import cn.daldetor.jingcai.page.Bean.CategoodsBean;
import cn.daldetor.jingcai.page.Bean.ShopAgoodsBeanHot;
import cn.daldetor.jingcai.page.Bean.ShopAgoodsBeanNew;
import cn.daldetor.jingcai.page.slideshow.ImageLoaderUtil;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

/**
 * NewApi lint warnings are silenced for the whole fragment, including its two inner adapters.
 */
@SuppressLint("NewApi")
public class PersonalStoreAllActivity extends Fragment {
    /**
     * Root view inflated in onCreateView; init and every findViewById call depend on it having
     * been set first.
     */
    private View view;
    /**
     * psAglist1 holds the "best" goods and psAglist2 the "new" goods; AllGoodsMethod caps each at
     * four entries.
     */
    private GridView psAglist1,psAglist2;
    private ListView psExlist;
    /**
     * Title images above each grid; each is hidden when the server sends null for its section.
     */
    private ImageView psTitletext1,psTitletext2;
    /**
     * Separator views that are hidden only together with the "new" section.
     */
    private View psv1,psv2;
    /**
     * Taken from the inflated view and shared by the dialog, the adapters, the toasts and the
     * popup.
     */
    private Context context;
    /**
     * Loading dialog built by dialog(); it is dismissed by the goods response handler, the error
     * handler or onDestroyView.
     */
    private Dialog dialog;

    /**
     * Preferences file "User", which supplies user_id and shopSid.
     */
    SharedPreferences pref;

    /**
     * Preferences file "UserInfo", which supplies CityId.
     */
    private SharedPreferences prefCityId;

    /**
     * Replaced by a new list on every goods response; the psAglist1 click listener indexes into it
     * by grid position.
     */
    List<ShopAgoodsBeanHot> shopAgoodsBean;
    /**
     * Created on the first goods response only; later responses hand it the new list through
     * SetChanged.
     */
    ShopAgoodsHotAdapters shopAgoodsAdapter;

    List<ShopAgoodsBeanNew> shopAgoodsBeanNew;
    ShopAgoodsNewAdapters shopAgoodsNewAdapter;


    /**
     * Holds one entry per category whose goods array is not empty; it is rebuilt on each response.
     */
    List<CategoodsBean> categoodsBean;
    CateGoodsExAdapter cateGoodsExAdapter;

    /**
     * Base goods URL; AllGoodsMethod appends the user id, then storeid, cityid and identity=1.
     */
    String aGUrl = AddressData.URLhead
            + "index.php?c=store&a=index&uid=";

    /**
     * "0" is also the fallback init uses when no user_id is stored, and both adapters hide every
     * price view when the user id is "0".
     */
    String userId = "0";
    String cityID = "0";
    
    
    /**
     * Store id read from shopSid; it is sent as storeid and supplier_id in URLs and as
     * suppliers_id in the posted application.
     */
    private String Sid;
    
    
	/**
	 * Nothing beyond the framework call; all setup happens in onCreateView.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the framework adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.personalstoreall, container,false);
        context = view.getContext();

        // dialog() needs context, so it must run after the inflate above, and the dialog is shown
        // before any request so the response can dismiss it.
        dialog();
        dialog.show();

        // init must run before both requests, because they build their URLs from userId, Sid and
        // cityID, which init loads.
        init();

        // The goods and agent requests run independently; neither waits for the other, so the
        // popup may read agent fields before they arrive.
        AllGoodsMethod();

        agentdata();
     
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling by tag drops pending goods and agent responses, so their callbacks do not
        // touch views that are being torn down.
        Myapplication.getHttpQueues().cancelAll("pShopallgoods");
        Myapplication.getHttpQueues().cancelAll("agentdata22");
        // The dialog may already have been dismissed by a response; only a dialog that is still
        // showing is dismissed here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }
    
    
    /**
     * Builds a square loading dialog whose sides are one third of the screen width; for example,
     * 1080 px wide gives 360 by 360.
     */
    private void dialog() {
		View LoginView = LayoutInflater.from(context).inflate(
				R.layout.loading, null);
		dialog = new Dialog(context, R.style.MyLoading);
		dialog.setContentView(LoginView);
		// Back cannot close it; it closes only through the dismiss calls in the request callbacks
		// and in onDestroyView.
		dialog.setCancelable(false);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int Width = dm.widthPixels;
		WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
		mParams.height = Width / 3;
		mParams.width = Width / 3;
		dialog.getWindow().setAttributes(mParams);
	}
	
	
	
    
    
    /**
     * Agent terms filled by agentdata and read by showWindow; until the response arrives these
     * fields are null and concatenate as the text null in the popup HTML.
     */
    private String province_margin, city_margin,county_margin,rebate_price1,rebate1,rebate_price2,rebate2,rebate_price3,rebate3,rebate_price4,rebate4,other_terms,support;
    
    /**
     * GETs the agent settings for this supplier and copies each term into a field; nothing on
     * screen changes until showWindow reads them.
     */
    private void agentdata() {
		
		String url = AddressData.URLhead
				+ "index.php?c=user&a=agent_set"+ "&supplier_id="
				+ Sid ;
		
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.GET, url, null, new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject object) {
						try {
							
							// Android's org.json returns the text "null" from getString when data
							// is JSON null, so the fields are left untouched when there are no
							// settings.
							if (!object.getString("data").equals("null")) {
								JSONObject object1=object.getJSONObject("data");
							
							// A missing key throws at that key, so fields read before it keep
							// their new values and later ones keep their old values.
							agent_province=object1.getString("agent_province");
							agent_city=object1.getString("agent_city");
							agent_county=object1.getString("agent_county");
							province_margin=object1.getString("province_margin");
							city_margin=object1.getString("city_margin");
							county_margin=object1.getString("county_margin");
							
							rebate_price1=object1.getString("rebate_price1");
							rebate1=object1.getString("rebate1");
							rebate_price2=object1.getString("rebate_price2");
							rebate2=object1.getString("rebate2");
							rebate_price3=object1.getString("rebate_price3");
							rebate3=object1.getString("rebate3");
							rebate_price4=object1.getString("rebate_price4");
							rebate4=object1.getString("rebate4");
							support=object1.getString("support");
							other_terms=object1.getString("other_terms");
							
							
							
							}
							

						} catch (JSONException e) {
							// Parse errors are only logged; the popup shows whatever values the
							// fields held before.
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();

					}
				});
		// Tag matched by cancelAll in onDestroyView.
		jsonObjectRequest.setTag("agentdata22");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
	}
    
    

    /**
     * Fetches store goods; with userId "0", Sid "12" and cityID "3" the URL ends with
     * uid=0&storeid=12&cityid=3&identity=1.
     */
    private void AllGoodsMethod() {

        final
        String url = aGUrl + userId + "&storeid="
                + Sid + "&cityid="
                + cityID + "&identity=1";
        
        // Writes the request URL to standard output.
        System.out.println("店铺街商品url:"+url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET, url,
                null,
                new Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        // New list objects each time, so an adapter still holding the previous
                        // lists is unaffected until SetChanged swaps in these lists.
                        shopAgoodsBean = new ArrayList<ShopAgoodsBeanHot>();
                        shopAgoodsBeanNew = new ArrayList<ShopAgoodsBeanNew>();

                        try {
                        	// data is read as text and parsed again, which accepts either a nested
                        	// object or a string that holds JSON.
                        	String string=jsonObject.getString("data");
                        	
                            JSONObject jsonObject1=new JSONObject(string);
                            
                            // A JSON null for best reads as the text "null"; the section is then
                            // hidden and the hot list stays empty.
                            if(jsonObject1.getJSONObject("goodslist").getString("best").equals("null")){
                            	psTitletext1.setVisibility(View.GONE);
                            	psAglist1.setVisibility(View.GONE);
                            }else{

	                            JSONArray jsonArray = jsonObject1.getJSONObject("goodslist").getJSONArray("best");
	                            int length = jsonArray.length();
	                            // Keeps at most four items; seven items give four, and two items
	                            // give two.
	                            if (length > 4) {
	                                length = 4;
	                            }
	
	                            if (jsonArray != null) {
	                                for (int i = 0; i < length; i++) {
	                                    // Every field is read with getString, so a missing key
	                                    // throws into the catch below, and items already added
	                                    // stay in the list.
	                                    ShopAgoodsBeanHot shopGoodsBean = new ShopAgoodsBeanHot();
	                                    shopGoodsBean.id = jsonArray.getJSONObject(
	                                            i).getString("id");
	                                    shopGoodsBean.name = jsonArray.getJSONObject(i)
	                                            .getString("name");
	                                    shopGoodsBean.market_price = jsonArray
	                                            .getJSONObject(i)
	                                            .getString("market_price");
	                                    shopGoodsBean.shop_price = jsonArray
	                                            .getJSONObject(i)
	                                            .getString("shop_price");
	                                    shopGoodsBean.promote_price =jsonArray
	                                            .getJSONObject(i)
	                                            .getString("promote_price");
	                                    shopGoodsBean.suggested_price =jsonArray
                                                .getJSONObject(i)
                                                .getString("suggested_price");
	                                    shopGoodsBean.profit_price =jsonArray
                                                .getJSONObject(i)
                                                .getString("profit_price");
	                                    shopGoodsBean.is_on_price =jsonArray
                                                .getJSONObject(i)
                                                .getString("is_on_price");
	                                    shopGoodsBean.isagency =jsonArray
                                                .getJSONObject(i)
                                                .getString("isagency");
	                                    shopGoodsBean.isapplyagency =jsonArray
                                                .getJSONObject(i)
                                                .getString("isapplyagency");
	                                    shopGoodsBean.thumb =jsonArray
                                                .getJSONObject(i)
                                                .getString("thumb");
	                                    
	                                    shopAgoodsBean.add(shopGoodsBean);
	                                }
	                            }
                            }
                            
                            
                            
                            // When the new section is null, its title, its grid and both
                            // separators are hidden.
                            if(jsonObject1.getJSONObject("goodslist").getString("new").equals("null")){
                            		psTitletext2.setVisibility(View.GONE);
                            		psAglist2.setVisibility(View.GONE);
                            		psv1.setVisibility(View.GONE);
                            		psv2.setVisibility(View.GONE);
                            }else{
                            	// Same four-item cap and per-field rules as the best section.
                            	JSONArray jsonArray = jsonObject1.getJSONObject("goodslist").getJSONArray("new");
	                            int length = jsonArray.length();
	                            if (length > 4) {
	                                length = 4;
	                            }
	
	                            if (jsonArray != null) {
	                                for (int i = 0; i < length; i++) {
	                                    ShopAgoodsBeanNew shopGoodsBeanNew = new ShopAgoodsBeanNew();
	                                    shopGoodsBeanNew.id = jsonArray.getJSONObject(
	                                            i).getString("id");
	                                    shopGoodsBeanNew.name = jsonArray
	                                            .getJSONObject(i).getString("name");
	                                    shopGoodsBeanNew.market_price = jsonArray
	                                            .getJSONObject(i)
	                                            .getString("market_price");
	                                    shopGoodsBeanNew.shop_price = jsonArray
	                                            .getJSONObject(i)
	                                            .getString("shop_price");
	                                    shopGoodsBeanNew.promote_price =jsonArray
	                                            .getJSONObject(i)
	                                            .getString("promote_price");
	                                    shopGoodsBeanNew.thumb =jsonArray
	                                            .getJSONObject(i)
	                                            .getString("thumb");
	                                    shopGoodsBeanNew.suggested_price =jsonArray
                                                .getJSONObject(i)
                                                .getString("suggested_price");
	                                    shopGoodsBeanNew.profit_price =jsonArray
                                                .getJSONObject(i)
                                                .getString("profit_price");
	                                    shopGoodsBeanNew.is_on_price =jsonArray
                                                .getJSONObject(i)
                                                .getString("is_on_price");
	                                    shopGoodsBeanNew.isagency =jsonArray
                                                .getJSONObject(i)
                                                .getString("isagency");
	                                    shopGoodsBeanNew.isapplyagency =jsonArray
                                                .getJSONObject(i)
                                                .getString("isapplyagency");
	                                    
	                                   
	                                    shopAgoodsBeanNew.add(shopGoodsBeanNew);
	                                }
	                            }
                            }

                            categoodsBean = new ArrayList<CategoodsBean>();
                            
                            // categoods must be an array; any other value throws here and control
                            // jumps to the catch with its toast.
                            JSONArray jsonArray=jsonObject1.getJSONArray("categoods");
                            
                            if(!(jsonObject1.get("categoods")).equals("null")){
                            
                            int length1=jsonArray.length();
                            
                            for(int i=0;i<length1;i++){
                            	
                            	 List<Map<String, Object>> arr = new ArrayList<Map<String, Object>>();  
                            	CategoodsBean categoodsBean1=new CategoodsBean();
                            	// The goods value is read as text so that an empty array, which is
                            	// exactly "[]", can be skipped without parsing; such categories
                            	// are not added.
                            	String goodsJson=jsonArray.getJSONObject(i).getString("goods");
                            	if(!goodsJson.equals("[]")){ 
                            	categoodsBean1.title=jsonArray.getJSONObject(i).getString("title");
                            	categoodsBean1.cid=jsonArray.getJSONObject(i).getString("cid");
                            	// Each good becomes a map of fourteen keys, filled with get rather
                            	// than getString so that numbers and nested values keep their
                            	// parsed types.
                            	int length2=jsonArray.getJSONObject(i).getJSONArray("goods").length();
                            	for(int i1=0;i1<length2;i1++){
                            		JSONArray goods=jsonArray.getJSONObject(i).getJSONArray("goods");
                            		
                            		Map<String, Object> map = new HashMap<String, Object>();  
                            		map.put("promote_price", goods.getJSONObject(i1).get("promote_price"));
                            		map.put("shop_price", goods.getJSONObject(i1).get("shop_price"));
                            		map.put("id", goods.getJSONObject(i1).get("id"));
                            		map.put("name", goods.getJSONObject(i1).get("name"));
                            		map.put("market_price", goods.getJSONObject(i1).get("market_price"));
                            		map.put("thumb", goods.getJSONObject(i1).get("thumb"));
                            		map.put("volume", goods.getJSONObject(i1).get("volume"));
                            		map.put("favourable", goods.getJSONObject(i1).get("favourable"));
                            		map.put("packages", goods.getJSONObject(i1).get("packages"));
                            		map.put("suggested_price", goods.getJSONObject(i1).get("suggested_price"));
                            		map.put("profit_price", goods.getJSONObject(i1).get("profit_price"));
                            		map.put("is_on_price", goods.getJSONObject(i1).get("is_on_price"));
                            		map.put("isagency", goods.getJSONObject(i1).get("isagency"));
                            		map.put("isapplyagency", goods.getJSONObject(i1).get("isapplyagency"));
	                                   arr.add(map);  
	                                   // Reassigned on each pass with the same list object, so
	                                   // after the loop goods holds every map for this category.
	                                   categoodsBean1.goods=arr;
	                                   }
                            	 
                            	 // Only categories that passed the empty-goods check reach the
                            	 // list.
                            	 categoodsBean.add(categoodsBean1);
                            	}
                            	}
                            }

                        } catch (Exception e) {
                            // Any exception ends parsing early but not the handler; the partly
                            // filled lists are still bound below, and the dialog is still
                            // dismissed.
                            e.printStackTrace();
                            Toast.makeText(context,"数据解析失败",Toast.LENGTH_LONG).show();
                        }

                        // The first response creates each grid adapter; later responses only swap
                        // lists, so the grids keep the same adapter objects.
                        if (psAglist1 != null && psAglist2 != null) {
                            if (shopAgoodsAdapter == null) {
                                shopAgoodsAdapter = new ShopAgoodsHotAdapters(context, shopAgoodsBean, userId);
                                // Clearing the adapter before setting the new one makes the grid
                                // drop any views from an earlier adapter.
                                psAglist1.setAdapter(null);
                                psAglist1.setAdapter(shopAgoodsAdapter);
                            } else {
                                shopAgoodsAdapter.SetChanged(shopAgoodsBean);
                            }
                            
                            if (shopAgoodsNewAdapter == null) {
                            
                                shopAgoodsNewAdapter = new ShopAgoodsNewAdapters(context, shopAgoodsBeanNew, userId);
                                psAglist2.setAdapter(null);
                                psAglist2.setAdapter(shopAgoodsNewAdapter);
                            } else {
                                shopAgoodsNewAdapter.SetChanged(shopAgoodsBeanNew);
                            }

                        }

                        

                            // The category adapter is rebuilt on every response rather than
                            // updated.
                            cateGoodsExAdapter = new CateGoodsExAdapter(context, categoodsBean, userId, Sid);
                            if(psExlist!=null){
                            psExlist.setAdapter(cateGoodsExAdapter);
                            }
                      
                        // Item click listeners are attached only after the lists exist, so a click
                        // position always indexes the list the grid is showing.
                        dialog.dismiss();
                        listClick();
                    }

                }, new ErrorListener() {

            // Any Volley error, not only a timeout, dismisses the dialog and shows the long
            // network-timeout toast.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            	dialog.dismiss();
                Toast.makeText(context,"网络请求超时，请检查网络",Toast.LENGTH_LONG).show();
            }
        });
        // Tag matched by cancelAll in onDestroyView.
        jsonObjectRequest.setTag("pShopallgoods");
        Myapplication.getHttpQueues().add(jsonObjectRequest);
    }

    /**
     * Grid positions map directly to list indexes, because each adapter's getItem reads the same
     * list that the fragment field holds.
     */
    private void listClick(){
        psAglist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // Only the goods id is passed to ClassificationGoodsCart.
                intent.putExtra("id",shopAgoodsBean.get(position).id);
                intent.setClass(context,ClassificationGoodsCart.class);
                startActivity(intent);
            }
        });

        psAglist2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.putExtra("id",shopAgoodsBeanNew.get(position).id);
                intent.setClass(context,ClassificationGoodsCart.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Finds the views and loads the ids; each id falls back to "0" when its preference key is
     * absent.
     */
    private void init() {
    	
        psv1=view.findViewById(R.id.psv1);
        psv2=view.findViewById(R.id.psv2);

        psTitletext1 = (ImageView) view.findViewById(R.id.psTitletext1);
        psTitletext2 = (ImageView) view.findViewById(R.id.psTitletext2);

        psAglist1 = (GridView) view.findViewById(R.id.psAglist1);
        psAglist2 = (GridView) view.findViewById(R.id.psAglist2);
        psExlist = (ListView) view.findViewById(R.id.psExlist);


        // user_id and shopSid come from the "User" file, while CityId comes from the separate
        // "UserInfo" file.
        pref = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
        userId=pref.getString("user_id", "0");
        Sid = pref.getString("shopSid","0");
        prefCityId = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        cityID = prefCityId.getString("CityId", "0");

        

    }

    /**
     * 适配器
     */
    public class ShopAgoodsNewAdapters extends BaseAdapter {
        /**
         * Renders each ShopAgoodsBeanNew into a shop_griditem cell; uid decides whether prices and
         * the agent button are shown.
         */
        private LayoutInflater mInflater;
        private List<ShopAgoodsBeanNew> mlist;
        private Context mContext;
        private String uid;

        public ShopAgoodsNewAdapters(Context context, List<ShopAgoodsBeanNew> list, String userId) {
            this.mInflater = LayoutInflater.from(context);
            this.mlist = list;
            this.mContext = context;
            this.uid=userId;
        }

        /**
         * Keeps the given list by reference and redraws; it makes no copy.
         */
        public void SetChanged(List<ShopAgoodsBeanNew> list) {
            this.mlist = list;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so it is stable only while the list is unchanged.
            return position;
        }

        @SuppressLint({ "ViewHolder", "InflateParams" })
		@Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled through a ViewHolder stored in the view tag, so each findViewById
            // runs only once per inflated cell.
            ViewHolder mViewHolder = null;

            if (convertView == null) {
                mViewHolder = new ViewHolder();
                // Inflated with no parent, which is why InflateParams is suppressed; the grid
                // applies its own layout params.
                convertView = mInflater.inflate(R.layout.shop_griditem, null);
                mViewHolder.gridItemImage = (ImageView) convertView.findViewById(R.id.shop_gridItemImage);
                mViewHolder.shop_dl=(ImageView) convertView.findViewById(R.id.shop_dl);
                mViewHolder.gridItemName = (TextView) convertView.findViewById(R.id.shop_gridItemName);
                mViewHolder.gridItemShopprice = (TextView) convertView.findViewById(R.id.shop_gridItemShopprice);
                mViewHolder.gridItemMarketprice = (TextView) convertView.findViewById(R.id.shop_gridItemMarketprice);
                
                mViewHolder.shop_suggested_price = (TextView) convertView.findViewById(R.id.shop_suggested_price);
                mViewHolder.shop_profit_price = (TextView) convertView.findViewById(R.id.shop_profit_price);
                
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            final ShopAgoodsBeanNew bean = mlist.get(position);

            final String url = bean.thumb;
            // The image view is tagged with its URL before loading, so a recycled cell carries the
            // URL it currently shows.
            mViewHolder.gridItemImage.setTag(url);
            ImageLoaderUtil.getImage(mContext,
                    mViewHolder.gridItemImage, url, R.drawable.ic_launcher,
                    R.drawable.ic_launcher, 0, 0);
            
            mViewHolder.gridItemName.setText(bean.name);
            
            // With user id "0", every price view and the agent button are hidden, leaving only the
            // image and the name.
            if(uid.equals("0")){
            	
            	mViewHolder.gridItemShopprice.setVisibility(View.GONE);
                mViewHolder.gridItemMarketprice.setVisibility(View.GONE);
                mViewHolder.shop_suggested_price.setVisibility(View.GONE);
                mViewHolder.shop_profit_price.setVisibility(View.GONE);
                mViewHolder.shop_dl.setVisibility(View.GONE);
            }else{
            
            mViewHolder.gridItemMarketprice.setText("市场采购价:"+bean.market_price);
            mViewHolder.shop_profit_price.setText(bean.profit_price);
            
            // isapplyagency "0" shows the apply icon and makes it open the agent popup for this
            // goods id; any other value shows the other icon and adds no listener.
            if(bean.isapplyagency.equals("0")){
            	mViewHolder.shop_dl.setBackgroundResource(R.drawable.agent_sq);
            	mViewHolder.shop_dl.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showWindow(v, bean.id,"0");
					}
				});
            }else{
            	mViewHolder.shop_dl.setBackgroundResource(R.drawable.agent_sq_y);
            }
            
            // Rules: is_on_price "0" with isagency "0" hides the price and the suggested price.
            // is_on_price "0" with any other isagency shows the agent_y icon and the prices. Any
            // other is_on_price shows the prices.
            if(bean.is_on_price.equals("0")){
            	if(bean.isagency.equals("0")){
            	 mViewHolder.gridItemShopprice.setVisibility(View.GONE);
                 mViewHolder.shop_suggested_price.setVisibility(View.GONE);
                 
            	}else{
            		mViewHolder.shop_dl.setBackgroundResource(R.drawable.agent_y);
					// A non-empty promote_price wins: promote "" with shop "25" shows 25, while
					// promote "19" shows 19.
					if (bean.promote_price
							.equals("")) {
						 mViewHolder.gridItemShopprice
								.setText(bean.shop_price);
					} else {
						 mViewHolder.gridItemShopprice
								.setText(bean.promote_price);
					}
					mViewHolder.shop_suggested_price.setText("建议售价:"+bean.suggested_price);
            	}
            }else{
            	if (bean.promote_price
						.equals("")) {
					mViewHolder.gridItemShopprice
							.setText(bean.shop_price);
				} else {
					 mViewHolder.gridItemShopprice
							.setText(bean.promote_price);
				}
            	mViewHolder.shop_suggested_price.setText("建议售价:"+bean.suggested_price);
            }
            }
           
            return convertView;
        }

        /**
         * Cached child views of one grid cell, stored as the cell's tag.
         */
        class ViewHolder {
            public ImageView gridItemImage;
            public TextView gridItemName;
            public TextView gridItemShopprice;
            public TextView gridItemMarketprice;  
            public ImageView shop_dl;
            public TextView shop_suggested_price;
            public TextView shop_profit_price;
        }
    }

    /**
     * 适配器
     */
    public class ShopAgoodsHotAdapters extends BaseAdapter {
        /**
         * Same rendering rules as ShopAgoodsNewAdapters, applied to ShopAgoodsBeanHot items for
         * the best grid.
         */
        private LayoutInflater mInflater;
        private List<ShopAgoodsBeanHot> mlist;
        private Context mContext;
        private String uid;

        public ShopAgoodsHotAdapters(Context context, List<ShopAgoodsBeanHot> list, String userId) {
            this.mInflater = LayoutInflater.from(context);
            this.mlist = list;
            this.mContext = context;
            this.uid=userId;
        }

        /**
         * Keeps the given list by reference and redraws.
         */
        public void SetChanged(List<ShopAgoodsBeanHot> list) {
            this.mlist = list;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({ "ViewHolder", "InflateParams" })
		@Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles cells through the ViewHolder in the view tag, as in the other adapter.
            ViewHolder mViewHolder = null;

            if (convertView == null) {
                mViewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.shop_griditem, null);
                mViewHolder.gridItemImage = (ImageView) convertView.findViewById(R.id.shop_gridItemImage);
                mViewHolder.shop_dl=(ImageView) convertView.findViewById(R.id.shop_dl);
                mViewHolder.gridItemName = (TextView) convertView.findViewById(R.id.shop_gridItemName);
                mViewHolder.gridItemShopprice = (TextView) convertView.findViewById(R.id.shop_gridItemShopprice);
                mViewHolder.gridItemMarketprice = (TextView) convertView.findViewById(R.id.shop_gridItemMarketprice);
                
                mViewHolder.shop_suggested_price = (TextView) convertView.findViewById(R.id.shop_suggested_price);
                mViewHolder.shop_profit_price = (TextView) convertView.findViewById(R.id.shop_profit_price);
                
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            final ShopAgoodsBeanHot bean = mlist.get(position);

            final String url = bean.thumb;
            mViewHolder.gridItemImage.setTag(url);
            ImageLoaderUtil.getImage(mContext,
                    mViewHolder.gridItemImage, url, R.drawable.ic_launcher,
                    R.drawable.ic_launcher, 0, 0);
            
            mViewHolder.gridItemName.setText(bean.name);
            
            // With user id "0", every price view and the agent button are hidden.
            if(uid.equals("0")){
            	
            	mViewHolder.gridItemShopprice.setVisibility(View.GONE);
                mViewHolder.gridItemMarketprice.setVisibility(View.GONE);
                mViewHolder.shop_suggested_price.setVisibility(View.GONE);
                mViewHolder.shop_profit_price.setVisibility(View.GONE);
                mViewHolder.shop_dl.setVisibility(View.GONE);
            }else{
            
            mViewHolder.gridItemMarketprice.setText("市场采购价:"+bean.market_price);
            mViewHolder.shop_profit_price.setText(bean.profit_price);
           
            // Only an item with isapplyagency "0" gets the apply icon and the click that opens the
            // popup.
            if(bean.isapplyagency.equals("0")){
            	mViewHolder.shop_dl.setBackgroundResource(R.drawable.agent_sq);
            	mViewHolder.shop_dl.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showWindow(v, bean.id,"0");
					}
				});
            }else{
            	mViewHolder.shop_dl.setBackgroundResource(R.drawable.agent_sq_y);
            }
            
            // Same three-way rule on is_on_price and isagency as the new-goods adapter; the
            // displayed price prefers a non-empty promote_price over shop_price.
            if(bean.is_on_price.equals("0")){
            	if(bean.isagency.equals("0")){
            	 mViewHolder.gridItemShopprice.setVisibility(View.GONE);
                 mViewHolder.shop_suggested_price.setVisibility(View.GONE);
            	}else{
            	mViewHolder.shop_dl.setBackgroundResource(R.drawable.agent_y);
            	if (bean.promote_price
						.equals("")) {
					 mViewHolder.gridItemShopprice
							.setText(bean.shop_price);
				} else {
					 mViewHolder.gridItemShopprice
							.setText(bean.promote_price);
				}
            	mViewHolder.shop_suggested_price.setText("建议售价:"+bean.suggested_price);
            	}
            }else{
            	if (bean.promote_price
						.equals("")) {
					mViewHolder.gridItemShopprice
							.setText(bean.shop_price);
				} else {
					 mViewHolder.gridItemShopprice
							.setText(bean.promote_price);
				}
            	mViewHolder.shop_suggested_price.setText("建议售价:"+bean.suggested_price);
            }
            }
            
            
            return convertView;
        }

        class ViewHolder {
            public ImageView gridItemImage;
            public TextView gridItemName;
            public TextView gridItemShopprice;
            public TextView gridItemMarketprice;  
            public ImageView shop_dl;
            public TextView shop_suggested_price;
            public TextView shop_profit_price;
        }
    }
    
    
    /**
     * POSTs an agent application as a JSON body to the same agent_set URL that agentdata reads;
     * showWindow passes empty province, city and county strings.
     */
    private void agentSumbit(String goods_id,String province,
			String city,String county,String info){
		
		String url = AddressData.URLhead
				+ "index.php?c=user&a=agent_set"+ "&supplier_id="
				+ Sid ;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("goods_id", goods_id);
			jsonObject.put("province",province);
			jsonObject.put("city", city);
			jsonObject.put("county", county);
            jsonObject.put("suppliers_id",Sid);
            jsonObject.put("uid",userId);
            jsonObject.put("info",info);
		} catch (JSONException e) {
			// A failed put is only logged; the request is still sent with whatever keys were
			// added.
			e.printStackTrace();
		}
		
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.POST, url, jsonObject, new Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject object) {
						try {
							// Any errcode other than "0" is shown raw in a toast; success shows
							// nothing.
							if(!(object.getString("errcode").equals("0"))){
								Toast.makeText(context, object.getString("errcode"), 500).show();
							}
							
							

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();

					}
				});
		// Tag for this request; onDestroyView does not cancel this tag.
		jsonObjectRequest.setTag("agentSumbit");
		Myapplication.getHttpQueues().add(jsonObjectRequest);
		
	}
    
    
    
    
    
    /**
     * A new popup and view replace these fields on every showWindow call.
     */
    private PopupWindow popupWindow;
	private View pwview;
	
	private TextView agent_address;
	
	 /**
	  * Filled by agentdata; agent_province starts as an empty string, while these two start as
	  * null.
	  */
	 private String agent_city,agent_county;
	 
	 private String agent_province="";
    
	
	/**
	 * Builds the agent-terms popup for one goods id and places it above the clicked icon; the info
	 * value is forwarded unchanged to agentSumbit.
	 */
	@SuppressLint("InflateParams") 
	private void showWindow(View parent,final String id,final String info) {
         
        pwview = LayoutInflater.from(context).inflate(R.layout.popupwindow_anent,
                null);
        ImageView agentGo=(ImageView) pwview.findViewById(R.id.agent_go);
        final CheckBox agent_rb = (CheckBox) pwview.findViewById(R.id.agent_rb);
     
        WebView mWebView=(WebView) pwview.findViewById(R.id.agent_web);
        agent_address=(TextView) pwview.findViewById(R.id.agent_address);
       
        popupWindow = new PopupWindow(pwview, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background is required for the outside touches enabled above to dismiss the popup on
        // older Android releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        
        // Measuring with unspecified specs gives the popup's natural size before it is shown,
        // which the position maths needs.
        pwview.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = pwview.getMeasuredWidth();
        int popupHeight = pwview.getMeasuredHeight();

        int[] loc = new int[2];
        parent.getLocationOnScreen(loc);

        // centre the popup horizontally above the clicked view
        final int x = (loc[0] + parent.getWidth() / 2) - popupWidth / 2;
        // With the icon at x=100, width 200, and a popup 300 wide, x = 100 + 100 - 150 = 50; with
        // the icon at y=800 and a popup 400 tall, y = 400.
        final int y = loc[1] - popupHeight ;

        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        
        // The terms text is built by concatenating the agent fields fetched earlier into inline
        // HTML with its own styles.
        String data= "<html><head><meta charset=\"utf-8\"/><style>body,div,p{ margin:0; padding:0; list-style:none; border:none;}.condition{ width:%f;  overflow:auto;}" +
        		".condition p{font-family:微软雅黑; font-size:12px;color:#444; margin-left:15px; margin-top:5px; line-height:20px;}</style></head>";
        data=data+"<body><div><div class=\"condition\">";
        data=data+"<p>1、代理目标要求："+agent_province+"万元/年省级代理；"+agent_city+"万元/年市级代理；"+agent_county+"万元/年县级代理；<br/>";
        data=data+"2、代理合作保证金："+province_margin+"万元/省级保证金；"+city_margin+"万元/市级保证金；"+county_margin+"万元/县级保证金；不合作3个月后退回保证金。<br/>";
        data=data+"3、任务达成激励：<br/>";
        data=data+"&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp①达成"+rebate_price1+"万元返利"+rebate1+"；<br/>";
        data=data+"&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp②达成"+rebate_price2+"万元返利"+rebate2+"；<br/>";
        data=data+"&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp③达成"+rebate_price3+"万元返利"+rebate3+";<br/>";
        data=data+"&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp④达成"+rebate_price4+"万元返利"+rebate4+"。<br/>";
        data=data+"4、市场支持："+support+"。<br/>";
        data=data+"5、其他条款："+other_terms+"。</p>";
        data=data+"</div></div></body><html>";
		
        // Jsoup parses the markup and writes it back out as a complete document, which is then
        // loaded with no base URL.
        data = Jsoup.parse(data).toString();
		mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        
		
		
		agent_province.equals("");
		// The consent box starts checked, so confirming submits unless the user unticks it.
		agent_rb.setChecked(true);
		agentGo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Submits only while the box is checked; otherwise the click does nothing and the
				// popup stays open.
				if(agent_rb.isChecked()){
					agentSumbit(id,"","","",info);
					popupWindow.dismiss();
				}
			}
		});
		
	
		agent_address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		
    }

}
