/*
 * Binds a list of TypegoodsBean rows to one of four row layouts, picked by the type given at
 * construction: an attribute row with a spinner and a price field (type 1), an attribute-value
 * spinner (type 3), a material line with quantity, price and computed total (types 4 to 7), or a
 * goods summary card with thumbnail and cost breakdown (any other value, including the 0 left by
 * the four-argument constructor). getView inflates a layout only when no recycled view is given,
 * caches its children in a ViewHolder kept as the view's tag, and rebinds every field on each
 * call. User actions go back to the host screens through their static instance fields:
 * GoodsAttrsActivity for type 1, GoodsBomSelectActivity for type 3 and type 4 deletes, and
 * GoodsEditActivity for deletes in types 5 to 7.
 */
package cn.daldetor.jingcai.page.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.ImageUtil;
import cn.daldetor.jingcai.page.Bean.TypegoodsBean;
import cn.daldetor.jingcai.page.ImageLoaderImg;
import cn.daldetor.jingcai.page.addgood.GoodsAttrsActivity;
import cn.daldetor.jingcai.page.addgood.GoodsBomSelectActivity;
import cn.daldetor.jingcai.page.addgood.GoodsEditActivity;

import java.util.List;

public class GoodsAddAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<TypegoodsBean> mlist;
    /**
     * Fixed after construction, so every row of one adapter uses the same layout and a recycled
     * view always carries the holder fields that its branch in getView needs.
     */
    private int type;
    private Context mContext;
    private String uid;
    private String gName;
    private String sId;

    /**
     * Leaves type at 0, so getView always takes the goods summary branch.
     */
    public GoodsAddAdapter(Context context, List<TypegoodsBean> list, String uid, String sId) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.mlist = list;
        this.mContext = context;
        this.uid = uid;
        this.sId = sId;
    }

    /**
     * Types 1, 3 and 4 to 7 pick their own layouts; any other value falls through to the goods
     * summary card.
     */
    public GoodsAddAdapter(Context context, List<TypegoodsBean> list, int type) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.mlist = list;
        this.type = type;
        this.mContext = context;
    }

    /**
     * Keeps the caller's list object itself; notifyDataSetChanged makes the attached view ask for
     * rows again, and getCount and getView then read the new list.
     */
    public void onChange(List<TypegoodsBean> list) {
        this.mlist = list;
        notifyDataSetChanged();
    }

    //Item数量
    public int getCount() {
        // The list must be non-null, or this throws NullPointerException.
        return mlist.size();
    }

    //Item数据
    public Object getItem(int position) {
        return mlist.get(position);
    }

    //Item的ID
    public long getItemId(int position) {
        // The id is just the position, so ids shift when rows are inserted or removed.
        return position;
    }

    //Item的View

    @SuppressLint({"ViewHolder", "InflateParams"})
    public View getView(int position, View convertView, ViewGroup parent) {

        // 自定义视图
        final ViewHolder holder;
        View v = convertView;

        // 获取list_item布局文件的视图
        if (convertView == null) {
            // Only the views of the chosen layout are looked up; the holder's other fields stay
            // null.
            holder = new ViewHolder();
            if (type == 1) {
                v = mInflater.inflate(R.layout.goodsadd_attrs_add, null);
                holder.titleLL = (LinearLayout) v.findViewById(R.id.goodsadd_attrsAdd_titleLL);
                holder.clickTV = (TextView) v.findViewById(R.id.goodsadd_attrsAdd_clickTV);
                holder.clickTV02 = (TextView) v.findViewById(R.id.goodsadd_attrsAdd_clickTV02);

                holder.nameTV = (TextView) v.findViewById(R.id.goodsadd_attrsAdd_nameTV);
                holder.arrtArray = (Spinner) v.findViewById(R.id.goodsadd_attrsAdd_arrtArray);
                holder.arrtPrice = (EditText) v.findViewById(R.id.goodsadd_attrsAdd_arrtPrice);
            } else if (type == 3) {
                v = mInflater.inflate(R.layout.goodsadd_attrs_add02, null);
                holder.nameTV = (TextView) v.findViewById(R.id.goodsadd_attrsAdd_nameTV);
                holder.arrtArray = (Spinner) v.findViewById(R.id.goodsadd_attrsAdd_arrtArray);
            } else if (type == 4 || type == 5 || type == 6 || type == 7) {
                v = mInflater.inflate(R.layout.goodsadd_attrs_add03, null);
                holder.zhuliaoItem_del = (ImageView) v.findViewById(R.id.goodsSelect_zhuliaoItem_del);
                holder.zhuliaoItem_sn = (TextView) v.findViewById(R.id.goodsSelect_zhuliaoItem_sn);
                holder.zhuliaoItem_name = (TextView) v.findViewById(R.id.goodsSelect_zhuliaoItem_name);
                holder.zhuliaoItem_attr = (TextView) v.findViewById(R.id.goodsSelect_zhuliaoItem_attr);
                holder.zhuliaoItem_num = (TextView) v.findViewById(R.id.goodsSelect_zhuliaoItem_num);
                holder.zhuliaoItem_price = (TextView) v.findViewById(R.id.goodsSelect_zhuliaoItem_price);
                holder.zhuliaoItem_total = (TextView) v.findViewById(R.id.goodsSelect_zhuliaoItem_total);
            } else {
                v = mInflater.inflate(R.layout.goods_manage_item, null);

                holder.goods_thumb = (ImageView) v.findViewById(R.id.goods_manage_itemIV);
                holder.name = (TextView) v.findViewById(R.id.goods_manage_itemTV1);
                holder.shop_price = (TextView) v.findViewById(R.id.goods_manage_itemTV2);
                holder.click_count = (TextView) v.findViewById(R.id.goods_manage_itemTV6);
                holder.market_priceC = (TextView) v.findViewById(R.id.goods_manage_itemTV4);
                holder.market_price = (TextView) v.findViewById(R.id.goods_manage_itemTV8);
                holder.shop_suggested_price = (TextView) v.findViewById(R.id.goods_manage_itemTV5);
                holder.itemTV9 = (TextView) v.findViewById(R.id.goods_manage_itemTV9);
                holder.itemTV10 = (TextView) v.findViewById(R.id.goods_manage_itemTV10);
                holder.itemTV6LL = (RelativeLayout) v.findViewById(R.id.goods_manage_itemTV6LL);
            }
            // Storing the holder lets later calls with this recycled view skip inflation and the
            // findViewById lookups.
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Position comes from the list view and must be below getCount().
        final TypegoodsBean bean = mlist.get(position);

        if (type == 1) {
            holder.nameTV.setText(bean.name);
            holder.nameTV.setTag(position);
            holder.arrtPrice.setText(bean.shop_price);
            Log.d("数据..." , bean.name + ">>>>>>>>" + position + ">>>>>>" + bean.sort);
            // Captured as a final int so the listeners below report the row bound now; each bind
            // installs new listeners, so a recycled view never reports the row it showed before.
            final int tag = (Integer) holder.nameTV.getTag();
            // volume must not be null. "0" shows the title row and makes the delete link invisible
            // while it keeps its space. Any other value shows the link and removes the title row.
            if (bean.volume.equals("0")) {
                holder.titleLL.setVisibility(View.VISIBLE);
                holder.clickTV02.setVisibility(View.INVISIBLE);
            } else {
                holder.clickTV02.setVisibility(View.VISIBLE);
                holder.titleLL.setVisibility(View.GONE);
            }
            // Column 0 of each attrArray entry is the label shown in the spinner. With a null
            // attrArray the spinner keeps the entries the recycled row last gave it, but reports
            // no selection.
            if (null != bean.attrArray) {
                String[] zh = new String[bean.attrArray.length];
                for (int i = 0; i < bean.attrArray.length; i++) {
                    zh[i] = bean.attrArray[i][0];
                }
                final ArrayAdapter<String> attrAdapter = new ArrayAdapter<String>(mContext,
                        R.layout.spinner_layout, zh);
                holder.arrtArray.setAdapter(null);
                holder.arrtArray.setAdapter(attrAdapter);

                // There is no break, so with repeated labels the last match wins; for labels
                // {"A","B","C"} and attrs "C" the selection is index 2, and with no match the
                // spinner keeps its first entry.
                for (int j = 0; j < bean.attrArray.length; j++) {
                    if (bean.attrArray[j][0].equals(bean.attrs)) {
                        holder.arrtArray.setSelection(j, true);
                    }
                }


                holder.arrtArray.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Entry 0 is never reported, so picking it leaves the activity's value
                        // unchanged; any other pick sends the row position, the chosen label and
                        // mode 1 to valueListChange.
                        if (position != 0) {
                            Log.d("值选择", holder.arrtArray.getSelectedItem().toString());
                            GoodsAttrsActivity.instance.valueListChange(tag, holder.arrtArray.getSelectedItem().toString(), 1);
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

            } else {
                // Clears a listener that a recycled view may still carry from an earlier row.
                holder.arrtArray.setOnItemSelectedListener(null);
            }

            // Add and delete both pass this row's position; which action applies depends on the
            // volume check above.
            holder.clickTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsAttrsActivity.instance.addListChange(tag);
                }
            });

            holder.clickTV02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsAttrsActivity.instance.delListChange(tag);
                }
            });

            // Fires on both gaining and losing focus; hasFocus is only logged, and showText gets
            // the field and row position either way.
            holder.arrtPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    System.out.println(hasFocus + ">>>>焦点>>>>" + tag + ">-->" + holder.arrtPrice.getText().toString());
                    GoodsAttrsActivity.instance.showText(v, holder.arrtPrice, tag);
                }
            });

        } else if (type == 3) {
            // Here attrs is the attribute name, shown as a "name:" label in front of its value
            // spinner.
            holder.nameTV.setText(bean.attrs + ":");
            holder.nameTV.setTag(position);
            // Unlike type 1, attrArray must be non-null here. An entry whose column 1 is null
            // shows an empty label in the spinner.
            String[] attrAchars = new String[bean.attrArray.length];
            for (int i = 0; i < bean.attrArray.length; i++) {
                if (bean.attrArray[i][1] != null) {
                    attrAchars[i] = bean.attrArray[i][1];
                } else {
                    attrAchars[i] = "";
                }
            }

            final ArrayAdapter<String> attrAdapter = new ArrayAdapter<String>(mContext,
                    R.layout.spinner_layout, attrAchars);
            holder.arrtArray.setAdapter(null);
            holder.arrtArray.setAdapter(attrAdapter);
            attrAdapter.notifyDataSetChanged();

            // The first entry with a non-null label for which attrIds.contains(label) is true is
            // selected, and the break stops at it; with a null attrIds the spinner keeps its first
            // entry.
            if (bean.attrIds != null) {
                for (int g = 0; g < attrAchars.length; g++) {
                    if (bean.attrArray[g][1] != null && bean.attrIds.contains(attrAchars[g])) {
                        attrAdapter.notifyDataSetChanged();
                        holder.arrtArray.setSelection(g);
                        break;

                    }
                }
            }

            // The row position is read from the name tag when the selection happens; entries need
            // at least five columns, since columns 0, 1, 3 and 4 are passed to setZhuliao.
            holder.arrtArray.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    System.out.println(holder.nameTV.getTag() + ">>"+bean.attrArray[position][0]+">>"+bean.attrArray[position][1]);
                    GoodsBomSelectActivity.instance.setZhuliao((Integer) holder.nameTV.getTag(), bean.attrArray[position][0], bean.attrArray[position][1], bean.attrArray[position][3], bean.attrArray[position][4]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else if (type == 4 || type == 5 || type == 6 || type == 7) {
            holder.zhuliaoItem_name.setTag(position);
            holder.zhuliaoItem_sn.setText(bean.goods_sn);
            holder.zhuliaoItem_name.setText(bean.name);
            holder.zhuliaoItem_attr.setText(bean.attrs);
            // The text is set before the defaults below, so an empty or "0" quantity or price is
            // displayed as is while the total uses 1.
            holder.zhuliaoItem_num.setText(bean.num);
            holder.zhuliaoItem_price.setText(bean.shop_price);
            // The default is written back into the bean, so later binds and any other reader of
            // this bean see "1"; num and shop_price must be non-null and numeric, or parseDouble
            // throws NumberFormatException.
            if (bean.num.equals("") || bean.num.equals("0"))
                bean.num = "1";
            if (bean.shop_price.equals("") || bean.shop_price.equals("0"))
                bean.shop_price = "1";
            // Rounds the product to two decimals: num "3" and price "0.3333" give 0.9999, times
            // 100 is 99.99, which rounds to 100, so the total is 1.0; Double's string form keeps a
            // trailing ".0", so "2" times "1.5" shows as "3.0".
            Double xiaoji = Math.round(Double.parseDouble(bean.num) * Double.parseDouble(bean.shop_price) * 100d) / 100.0d;
            holder.zhuliaoItem_total.setText(xiaoji + "");

            // The position is read from the name tag at click time; type 4 deletes through
            // GoodsBomSelectActivity, types 5 to 7 also pass the type and accessories_id to
            // GoodsEditActivity.
            holder.zhuliaoItem_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 4) {
                        GoodsBomSelectActivity.instance.delData((Integer) holder.zhuliaoItem_name.getTag());
                    } else {
                        GoodsEditActivity.instance.delData((Integer) holder.zhuliaoItem_name.getTag(), type, bean.accessories_id);
                    }
                }
            });
        } else {
            final String url = bean.thumb;

            holder.goods_thumb.setTag(url);

            // para and para2 are the same LayoutParams object of the same view, one read for width
            // and one for height.
            ViewGroup.LayoutParams para;
            para = holder.goods_thumb.getLayoutParams();

            ViewGroup.LayoutParams para2;
            para2 = holder.goods_thumb.getLayoutParams();


            // Loads only when the layout params have a non-zero width and height and a URL exists.
            // Otherwise the thumbnail shows the launcher icon.
            if (para.width != 0 && para2.height != 0 && url != null) {
                holder.goods_thumb.setTag(url);
                // MATCH_PARENT and WRAP_CONTENT are the negative constants -1 and -2, so they pass
                // the non-zero check and are passed on as the requested size.
                ImageUtil.img.imgBitmap(holder.goods_thumb, url, para.width, para2.height, new ImageLoaderImg.imageInterface() {
                    @Override
                    public void imageload(Bitmap bitmap) {
                        // A null bitmap from the loader falls back to the launcher icon, the same
                        // image used when no load is attempted.
                        if (bitmap != null) {
                            holder.goods_thumb.setImageBitmap(bitmap);
                        } else {
                            holder.goods_thumb.setImageResource(R.drawable.ic_launcher);
                        }
                    }
                });
            } else {
                holder.goods_thumb.setImageResource(R.drawable.ic_launcher);
            }
            holder.name.setText(bean.name);

            holder.shop_price.setText(bean.shop_price);

            // The three cost lines and the profit line are Chinese labels followed by the bean's
            // raw strings; a null field shows as "null".
            holder.market_priceC.setText("主料成本：" + bean.zhuliaochengben);
            holder.market_price.setText("辅料成本：" + bean.fuliaochengben);
            holder.shop_suggested_price.setText("工艺成本：" + bean.gongyichengben);

            holder.itemTV9.setText("利润：" + bean.lirune);

            holder.itemTV10.setText(bean.attrs);

            // Set on every bind, so the profit and attribute lines always show, whatever the
            // recycled view carried.
            holder.itemTV9.setVisibility(View.VISIBLE);
            holder.itemTV10.setVisibility(View.VISIBLE);

            holder.itemTV6LL.setVisibility(View.GONE);

        }

        return v;
    }

    /**
     * One holder class serves all four layouts; only the fields looked up for this adapter's type
     * are non-null, and the others must not be touched.
     */
    static class ViewHolder {
        public ImageView goods_thumb;
        public TextView name;
        public TextView shop_price;
        public TextView click_count;
        public TextView market_price;
        public TextView itemTV9;
        public TextView itemTV10;
        public RelativeLayout itemTV6LL;

        public TextView market_priceC;
        public TextView shop_suggested_price;
        public LinearLayout titleLL;
        public TextView clickTV;
        public TextView clickTV02;

        public TextView nameTV;
        public Spinner arrtArray;
        public EditText arrtPrice;


        public ImageView zhuliaoItem_del;

        public TextView zhuliaoItem_sn;
        public TextView zhuliaoItem_name;
        public TextView zhuliaoItem_attr;
        public TextView zhuliaoItem_num;
        public TextView zhuliaoItem_price;
        public TextView zhuliaoItem_total;
    }
}
