package cn.daldetor.jingcai.projectBudget;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.BaseActivity;
import cn.daldetor.jingcai.page.Bean.ProjectBudgetBean;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingT;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingTAttr;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingTiBr;
import cn.daldetor.jingcai.page.Bean.ProjectBudget_PingTiPower;
import java.util.List;

import org.json.JSONArray;

/**
 * Activity that fills one popup with choices from several lists. A click copies the chosen entry
 * into fields and views, then recalculates.
 */
@SuppressLint("ShowToast")
public class ProjectBudget_PingTi extends BaseActivity{
	
	private LinearLayout PowerunitLL;
	private ImageView PowerunitIV;
	private TextView Posi;
	private TextView PosiSpare;
	
	private PopupWindow gPopupWindow;
	
	/**
	 * 1 after a module pick, 2 after an XT_list box pick, 3 after an XTlist pick under tnt 6.
	 */
	private int boxType=1;
	
	private LinearLayout layout;
	private String length;
	
//=========================结构柱
private List<ProjectBudgetBean> xclList;
private List<ProjectBudgetBean> xcgList;
private List<ProjectBudgetBean> xcjList;
private List<ProjectBudgetBean> xcList; 
//矩形管 规格
private TextView xcGName;
//列表
  private List<ProjectBudgetBean> lockList;  //锁
  private List<ProjectBudgetBean> gpsList; //GPS
  private List<ProjectBudgetBean> hangCList;//吊挂方式
  private List<ProjectBudgetBean> handList;//把手
  private List<ProjectBudgetBean> fanList;//风扇
  private List<ProjectBudgetBean> peopleList;//人工
  
//---------------------电源
  private TextView Pprice;
  private String Powerpr;
  private TextView Powerunit;
  private String PowerBrand;
  private TextView Powerprice;
  private String PowerXn;
  private TextView Powerb;
  private String powerXId;
  private String powerXattr;
  private String national_standard;
  private List<ProjectBudget_PingTiPower> powerXlist;
  
  //---------------------模组
  private TextView mo;
  private TextView mosx;
  private TextView mprice;
  private String moname;
  private String moprice;
  private String mopriceattr;
  private String moheight;
  private String molength;
  private String commonBox1, commonBox2, commonBox3, commonBox4, commonBox5, commonBox6;
  private String interF,scanning_mode;
  private TextView mo22;
  private String mogoodsid,mogoodsidBZ;
  private List<ProjectBudget_PingTiBr> molist;
  private String moBname;
  private String mopower;
  private String pixelL;
  private String pixelH;
  private String pingP;
  
 //------------电源
  private TextView Poprice;
  private TextView Pob;
  private String poname;
  private String poBname;
  private String poW;
  private String polv;
  private String pogoodsid;
  private List<ProjectBudget_PingTiPower> porewlist;
  //------------箱体
  private TextView mpriceSpare;
  private TextView moSpare;
  private TextView mosiSpare;
  private TextView PobSpare;
  private TextView PopriceSpare;
  private TextView fangSprice;
  /**
   * Empty means no fangS item is active. It is compared with equals, so it must never be null.
   */
  private String fangSId = "";
  private String fangSAttId;
  private List<ProjectBudget_PingTAttr> fangSattr;
  private JSONArray screw;
  private JSONArray magnet;
  private JSONArray fangS;
  
  /**
   * pingTi must be set before tnt 1, 3 or 6 opens, since contains and equals are called on it.
   */
  private String pingTi;
  /**
   * Starts empty so the equals test against "压铸铝" works before any choice.
   */
  private String pingTiss ="";
  private String fGattr="",fGattrP="";
// ------屏体
  private TextView Psi2;
  private List<ProjectBudget_PingTAttr> fangGattr;
  private List<ProjectBudget_PingT> XT_list;
  private List<ProjectBudget_PingT> XTlist;
  private List<ProjectBudget_PingT> XTList_zl;//租赁箱体
  
//模组/电源按钮点击
  @SuppressLint({ "InflateParams", "ShowToast", "WrongConstant" })
@SuppressWarnings("deprecation")
private void goodsShowWindow(final View v, int tnt) {
	// 通过LayoutInflater获取PopWindow布局
		View ready = LayoutInflater.from(ProjectBudget_PingTi.this)
				.inflate(R.layout.shopgoods, null);
		// This local layout shadows the field. Rows go into the popup's projectLL, while
		// this.layout only gives the popup width and the offset below v.
		final LinearLayout layout = (LinearLayout) ready
				.findViewById(R.id.projectLL);
		// 创建PopWindow实例,PopWindow宽度为layout的宽度，高度自适应
			gPopupWindow  = new PopupWindow(ready, this.layout.getWidth(),
					LayoutParams.WRAP_CONTENT, true);
		gPopupWindow.setFocusable(true);
		// Focusable and outside-touchable with a non-null background lets a tap outside close the
		// popup. Older platform versions ignore outside touches when the background is null.
		gPopupWindow.setOutsideTouchable(true);
		// 设置PopupWindow弹出窗体的背景
		gPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 获得v在屏幕的位置,获取的是坐标View的左上角坐标
				int location[] = new int[2];
				// The popup is shown before its rows are added. x is v's left edge; y is v's top
				// plus the height of this.layout, not of v.
				v.getLocationOnScreen(location);
		// 在坐标View下方显示PopWindow
				gPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]
						+ this.layout.getHeight());		
		// tnt picks the list: 1 molist, 3 box lists, 4 porewlist, 6 XTlist or fangGattr, 7
		// powerXlist, 8 magnet, 9 screw, 10 fangS, 11 fanList, 12 handList, 13 hangCList, 14
		// gpsList, 15 lockList, 16 peopleList, 17 xcjList, 18 xclList, 19 xcgList. Any other value
		// leaves the popup empty.
		if(tnt==1){
			  int i;
			  for(i=0;i<molist.size();i++){
				  final TextView item = new TextView(this);
				  item.setText(molist.get(i).goods_name);
				  item.setTextSize(16);
				  // The tag holds the list index that the click reads back. The list must keep its
				  // order until the popup closes, or a click reads another entry.
				  item.setTag(i);
				  item.setTextColor(Color.parseColor("#fafbfc"));
				  item.setPadding(0, 10, 0, 4);
				  TextView line=new TextView(this);
				  line.setBackgroundColor(Color.parseColor("#fafbfc"));
				  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
				  layout.addView(item);
				  layout.addView(line,lineparam);
					item.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							//分辨率
							pixelL=molist.get((Integer) item.getTag()).long_pixel.toString();
							pixelH=molist.get((Integer) item.getTag()).high_pixel.toString();
							moname=molist.get((Integer) item.getTag()).goods_name;
							moBname=molist.get((Integer) item.getTag()).brand_name;
							mogoodsid=molist.get((Integer) item.getTag()).goods_id;
							commonBox1=molist.get((Integer)item.getTag()).commonBox1;
							commonBox2=molist.get((Integer)item.getTag()).commonBox2;
							commonBox3=molist.get((Integer)item.getTag()).commonBox3;
							commonBox4=molist.get((Integer)item.getTag()).commonBox4;
							commonBox5=molist.get((Integer)item.getTag()).commonBox5;
							commonBox6=molist.get((Integer)item.getTag()).commonBox6;
							interF=molist.get((Integer)item.getTag()).interface_mode_f;
							// Length and height must be set before the fangS lookup below, which
							// matches attr_value against length*height, e.g. 320*160.
							molength=molist.get((Integer) item.getTag()).length;
							moheight=molist.get((Integer) item.getTag()).height;
							if(!fangSId.equals("")){
								// The base price comes from the fangSprice tag, which must hold a
								// numeric string or parseDouble throws. The attribute equal to
								// length*height adds its price once, e.g. tag 100 plus attr_price
								// 20 shows halfInS(120). With no match the base alone is shown and
								// fangSAttId keeps its earlier value.
								double fp=Double.parseDouble(fangSprice.getTag().toString());
								for(int l=0;l<fangSattr.size();l++){
								if(fangSattr.get(l).attr_value.equals(molength+"*"+moheight)){
									fangSAttId=fangSattr.get(l).goods_attr_id;
									fp+=Double.parseDouble(fangSattr.get(l).attr_price);
									break;
								}}
								fangSprice.setText(halfInS(fp));
								}
							mopower=molist.get((Integer) item.getTag()).power;
							//模组扫描方式
							scanning_mode=molist.get((Integer) item.getTag()).scanning_mode;
							mo.setText(molist.get(((Integer)item.getTag())).brand_name.toString());
							moSpare.setText(molist.get(((Integer)item.getTag())).brand_name.toString());
							mo22.setText(molist.get(((Integer)item.getTag())).goods_name.toString());
							molength=molist.get((Integer) item.getTag()).length;
							moheight=molist.get((Integer) item.getTag()).height;
							mosx.setText(molength+"*"+moheight);
							mopriceattr = molist.get((Integer) item.getTag()).shop_price;
							moprice = mopriceattr;
							mprice.setText(moprice);
							// Each shown module value is mirrored into its Spare view, so both
							// must be updated together.
							mpriceSpare.setText(moprice);
							mosiSpare.setText(molength+"*"+moheight);
							// A module pick resets boxType to 1. A box pick from XT_list sets 2
							// and an XTlist pick under tnt 6 sets 3, so boxType records which kind
							// of choice came last.
							boxType=1;
							// Rental screens choose a rental box right after the module changes,
							// preferring the first entry whose is_local is "1".
							if (pingTi.contains("租赁")) {
								zulinBox();
								// 选中 is_local 为 1 的租赁箱体，没有则选第一个
								int r;
								for(r=0;r<XTList_zl.size();r++){
									if(XTList_zl.get(r).is_local.equals("1")){
										break;
									}
								}
								// r equals the size only when no entry has is_local "1", and the
								// first entry is then used. An empty XTList_zl also ends at 0, and
								// xiangTi_ZL still gets 0.
								if(r==XTList_zl.size()){
									r=0;
								}
								xiangTi_ZL(r);
							}
							// Every pick ends with MoCalculate on the current module length,
							// height and price, so those fields must already be set.
							MoCalculate(molength,moheight,moprice); //模组
							gPopupWindow.dismiss();
						}
					});
			  }
		}
			if (tnt == 3){
						//--------------箱体
						if (pingTi.contains("租赁")) {
							for (int s = 0; s < XTList_zl.size(); s++) {
								final TextView item = new TextView(this);
								item.setText(XTList_zl.get(s).goods_name);
								item.setTextSize(16);
								item.setTag(s);
								item.setTextColor(Color.parseColor("#fafbfc"));
								item.setPadding(0, 4, 0, 4);
								TextView line=new TextView(this);
								line.setBackgroundColor(Color.parseColor("#fafbfc"));
								LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
								layout.addView(item);
								layout.addView(line,lineparam);
								item.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										if (pingTi.contains("租赁")) {
											xiangTi_ZL((Integer) item.getTag());
										}
										MoCalculate(molength, moheight, moprice); //模组
										gPopupWindow.dismiss();
									}
								});
							}
						} else if(pingTi.equals("型材方钢")){
							for (int s = 0; s < xcList.size(); s++) {
								final TextView item = new TextView(this);
								item.setText(xcList.get(s).getGoods_name());
								item.setTextSize(16);
								item.setTag(s);
								item.setTextColor(Color.parseColor("#fafbfc"));
								item.setPadding(0, 4, 0, 4);
								TextView line=new TextView(this);
								line.setBackgroundColor(Color.parseColor("#fafbfc"));
								LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
								layout.addView(item);
								layout.addView(line,lineparam);
								item.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										if (pingTi.equals("型材方钢")) {
											xingCai((Integer) item.getTag());
										}
										MoCalculate(molength, moheight, moprice); //模组
										gPopupWindow.dismiss();
									}
								});
							}}else{
						for (int s = 0; s < XT_list.size(); s++) {
								if(XT_list.get(s).isBox==1){//箱体
								final TextView item = new TextView(this);
								item.setText(XT_list.get(s).goods_name);
								item.setTextSize(16);
								// The tag keeps the index into the full XT_list, not the row
								// position, because entries whose isBox is not 1 are skipped and
								// the click reads XT_list by this index.
								item.setTag(s);
								item.setTextColor(Color.parseColor("#fafbfc"));
								item.setPadding(0, 4, 0, 4);
								TextView line=new TextView(this);
								line.setBackgroundColor(Color.parseColor("#fafbfc"));
								LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
								layout.addView(item);
								layout.addView(line,lineparam);
								item.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										boxType=2;
										//屏体变化
										xingTiIs(conversion(molength),conversion(moheight),(Integer) item.getTag());
										// pingP and mogoodsidBZ change only when pingTiss is
										// "压铸铝". pingP is shop_price alone when attr_price is
										// empty; otherwise it is the sum of both converted values,
										// e.g. 800 and 50 sum to 850.
										if(pingTiss.equals("压铸铝")){
										if(XT_list.get((Integer) item.getTag()).attr_price.equals(""))
											pingP=XT_list.get((Integer) item.getTag()).shop_price;
										else
											pingP=""+(conversion(XT_list.get((Integer) item.getTag()).shop_price)+conversion(XT_list.get((Integer) item.getTag()).attr_price));
										mogoodsidBZ=XT_list.get((Integer) item.getTag()).goods_id;
										}
										MoCalculate(molength, moheight, moprice); //模组
										gPopupWindow.dismiss();
									}
								});
							}}}
			}		
				//电源
				if (tnt == 4) {
					int s;
					for (s = 0; s < porewlist.size(); s++) {
						final TextView item = new TextView(this);
						item.setText(porewlist.get(s).goods_name.toString());
						item.setTextSize(16);
						item.setTag(s);
						item.setTextColor(Color.parseColor("#fafbfc"));
						item.setPadding(0, 10, 0, 10);
						TextView line=new TextView(this);
						line.setBackgroundColor(Color.parseColor("#fafbfc"));
						LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						layout.addView(item);
						layout.addView(line,lineparam);
						item.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								poname=porewlist.get((Integer) item.getTag()).goods_name;
								poBname=porewlist.get((Integer) item.getTag()).brand_name;
								pogoodsid=porewlist.get((Integer) item.getTag()).goods_id;
								Pob.setText(porewlist.get(((Integer)item.getTag())).brand_name.toString());
								Poprice.setText(porewlist.get(((Integer)item.getTag())).shop_price.toString());
								// The Spare views mirror the main power views and are set from the
								// same entry.
								PobSpare.setText(porewlist.get(((Integer)item.getTag())).brand_name.toString());
								PopriceSpare.setText(porewlist.get(((Integer)item.getTag())).shop_price.toString());
								Posi.setText( porewlist.get(((Integer)item.getTag())).power);
								PosiSpare.setText( porewlist.get(((Integer)item.getTag())).power);
								polv = porewlist.get((Integer) item.getTag()).efficiency_ratio;
								poW= porewlist.get((Integer) item.getTag()).power;
								// Power picks recalculate through poCalculate with the chosen shop
								// price, not through MoCalculate.
								poCalculate(porewlist.get((Integer) item.getTag()).shop_price);
								gPopupWindow.dismiss();
							}
						});
					}
				}if (tnt==6) { //切换屏体 
					
							if(pingTi.equals("简易箱体")||pingTi.equals("防水箱体")){
								int s = 0;
								for (s = 0; s < XTlist.size(); s++) {
								if(XTlist.get(s).moBoxTag==1){
									final TextView item = new TextView(this);
									item.setText(XTlist.get(s).attr_value);
									item.setTextSize(16);
									item.setTag(s);
									item.setTextColor(Color.parseColor("#fafbfc"));
									item.setPadding(0, 10, 0, 10);
									TextView line=new TextView(this);
									line.setBackgroundColor(Color.parseColor("#fafbfc"));
									LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
									layout.addView(item);
									layout.addView(line,lineparam);
									item.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											boxType=3;
											xiangTiValue((Integer) item.getTag());
											MoCalculate(molength, moheight, moprice); //模组
											gPopupWindow.dismiss();
										}
									});
								}}
							}else{
								for(int p=0;p<fangGattr.size();p++){
									int s=p;
									// Only attributes whose isTag converts to 3 or less are
									// listed. s copies p so the tag is the index into the full
									// fangGattr.
									if(conversion(fangGattr.get(p).isTag)<=3){
									final TextView item = new TextView(this);
									item.setText(fangGattr.get(s).attr_value);
									item.setTextSize(16);
									item.setTag(s);
									item.setTextColor(Color.parseColor("#fafbfc"));
									item.setPadding(0, 10, 0, 10);
									TextView line=new TextView(this);
									line.setBackgroundColor(Color.parseColor("#fafbfc"));
									LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
									layout.addView(item);
									layout.addView(line,lineparam);
									item.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											Psi2.setText(fangGattr.get((Integer) item.getTag()).attr_value);
											fGattr=fangGattr.get((Integer) item.getTag()).goods_attr_id; //属性id
											fGattrP=fangGattr.get((Integer) item.getTag()).attr_price; //属性价格
											// The base box price comes from the Pprice tag, not
											// its text, so each pick adds one attribute price to
											// the same base and switching options never stacks.
											// With a tag of 500 and attr_price 30, halfInD
											// receives 530.
											double ppr=conversion(Pprice.getTag().toString())+conversion(fGattrP);//获得当前箱体的价格　（不是最后价格）
											Pprice.setText(""+halfInD(ppr));
											// guaiJAttr runs again only when xcGName carries a
											// non-empty tag, and that tag must be an Integer for
											// this cast.
											if(xcGName.getTag()!=null&&!xcGName.getTag().toString().equals("")){
												guaiJAttr((Integer) xcGName.getTag());
											}
											MoCalculate(molength, moheight, moprice); //模组
											gPopupWindow.dismiss();
										}
									});
								}
								}
							}
					}			
					if (tnt == 7) {//电源详细参数
							for (int n = 0; n < powerXlist.size(); n++) {
							final TextView item = new TextView(this);
							item.setText(powerXlist.get(n).goods_name);
							item.setTextSize(16);
							item.setTag(n);
							item.setTextColor(Color.parseColor("#fafbfc"));
							item.setPadding(0, 10, 0, 10);
							TextView line=new TextView(this);
							line.setBackgroundColor(Color.parseColor("#fafbfc"));
							LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
							layout.addView(item);
							layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									powerXattr=powerXlist.get((Integer) item.getTag()).goods_attr_id;
									powerXId=powerXlist.get((Integer) item.getTag()).goods_id;
									Powerb.setText( powerXlist.get(((Integer)item.getTag())).goods_name);
									PowerXn = powerXlist.get((Integer) item.getTag()).guige;
									//电源详细参数     型号：guige  属性：attr_value
							        PowerBrand =powerXlist.get(((Integer)item.getTag())).brand_name;
							        national_standard=powerXlist.get(((Integer)item.getTag())).national_standard;
									// An empty attr_value hides the arrow, shows dashes and
									// removes the click listener, so the unit row cannot open
									// another list.
									if(!powerXlist.get(((Integer)item.getTag())).attr_value.equals("")){
							        PowerunitIV.setVisibility(View.VISIBLE);
									Powerunit.setText( powerXlist.get(((Integer)item.getTag())).attr_value);
									PowerunitLL.setGravity(Gravity.CENTER_VERTICAL);
									PowerunitLL.setOnClickListener(MoListener);
									}else{
								    PowerunitIV.setVisibility(View.GONE);	
									Powerunit.setText("--------");
									PowerunitLL.setGravity(Gravity.CENTER);
									PowerunitLL.setOnClickListener(null);
									}
									
									// When an attribute price exists, the power price is
									// shop_price plus attr_price passed through halfInS; otherwise
									// it is shop_price as given.
									if(!powerXlist.get(((Integer)item.getTag())).attr_price.equals("")){
										double p=conversion(powerXlist.get(((Integer)item.getTag())).shop_price)+conversion(powerXlist.get(((Integer)item.getTag())).attr_price);
										Powerpr=halfInS(p);}
									else{
										Powerpr=powerXlist.get(((Integer)item.getTag())).shop_price;
									}
									Powerprice.setText(Powerpr);
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
									} });
					}}
				
				if(tnt==8){
					for (int n = 0; n < magnet.length(); n++) {
						final TextView item = new TextView(this);
						// If the name cannot be read, a toast is shown and the row is still added
						// with no text.
						try {
							item.setText(magnet.getJSONObject(n).getString("goods_name"));
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(this, toa, 600).show();
						}
						item.setTextSize(16);
						item.setTag(n);
						item.setTextColor(Color.parseColor("#fafbfc"));
						item.setPadding(0, 10, 0, 10);
						TextView line=new TextView(this);
						line.setBackgroundColor(Color.parseColor("#fafbfc"));
						LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						layout.addView(item);
						layout.addView(line,lineparam);
						item.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								JSONArray attrArray=null;
								try {
									// org.json's getString turns a JSON null into the text "null",
									// so this string test tells an absent attribute set apart.
									// attrArray then stays null for cTLsWater.
									if(!magnet.getJSONObject((Integer) item.getTag()).getString("attr").equals("null")){//有属性
										attrArray=magnet.getJSONObject((Integer) item.getTag()).getJSONArray("attr");
									}
						// The first argument tells cTLsWater the source: 1 for magnet, 2 for
						// screw, 3 for fangS.
						cTLsWater(1, magnet.getJSONObject((Integer) item.getTag()).getString("goods_name"),
								magnet.getJSONObject((Integer) item.getTag()).getString("goods_id"),
								magnet.getJSONObject((Integer) item.getTag()).getString("efficiency_ratio"),
								magnet.getJSONObject((Integer) item.getTag()).getString("shop_price"),attrArray);
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(ProjectBudget_PingTi.this, toa, 600).show();
									// A failure on a magnet row closes the activity, while screw
									// and fangS failures only show the toast.
									finish();
								}
							}
						});
				}
					}
				if(tnt==9){
					for (int n = 0; n < screw.length(); n++) {
						final TextView item = new TextView(this);
						try {
							item.setText(screw.getJSONObject(n).getString("goods_name"));
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(this, toa, 600).show();
						}
					
						item.setTextSize(16);
						item.setTag(n);
						item.setTextColor(Color.parseColor("#fafbfc"));
						item.setPadding(0, 10, 0, 10);
						TextView line=new TextView(this);
						line.setBackgroundColor(Color.parseColor("#fafbfc"));
						LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						layout.addView(item);
						layout.addView(line,lineparam);
						item.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								JSONArray attrArray=null;
								try {
									if(!screw.getJSONObject((Integer) item.getTag()).getString("attr").equals("null")){//有属性
										attrArray=screw.getJSONObject((Integer) item.getTag()).getJSONArray("attr");
									}
						cTLsWater(2, screw.getJSONObject((Integer) item.getTag()).getString("goods_name"),
								screw.getJSONObject((Integer) item.getTag()).getString("goods_id"),
								screw.getJSONObject((Integer) item.getTag()).getString("efficiency_ratio"),
								screw.getJSONObject((Integer) item.getTag()).getString("shop_price"),attrArray);
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(ProjectBudget_PingTi.this, toa, 600).show();
								}
							}
						});
				}
					}
				
				if(tnt==10){
					for (int n = 0; n < fangS.length(); n++) {
						final TextView item = new TextView(this);
						try {
							item.setText(fangS.getJSONObject(n).getString("goods_name"));
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(this, toa, 600).show();
						}
						item.setTextSize(16);
						item.setTag(n);
						item.setTextColor(Color.parseColor("#fafbfc"));
						item.setPadding(0, 10, 0, 10);
						TextView line=new TextView(this);
						line.setBackgroundColor(Color.parseColor("#fafbfc"));
						LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						layout.addView(item);
						layout.addView(line,lineparam);
						item.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								JSONArray attrArray=null;
								try {
									if(!fangS.getJSONObject((Integer) item.getTag()).getString("attr").equals("null")){//有属性
										attrArray=fangS.getJSONObject((Integer) item.getTag()).getJSONArray("attr");
									}
						// In the place where magnet and screw pass efficiency_ratio, fangS rows
						// pass shop_price, so shop_price fills both of the last two string places.
						cTLsWater(3, fangS.getJSONObject((Integer) item.getTag()).getString("goods_name"),
								fangS.getJSONObject((Integer) item.getTag()).getString("goods_id"),
								fangS.getJSONObject((Integer) item.getTag()).getString("shop_price"),
								fangS.getJSONObject((Integer) item.getTag()).getString("shop_price"),attrArray);
								
						// The fangS price is rebuilt after cTLsWater, with the same rule as a
						// module pick: tag price plus the attribute matching length*height.
						if(!fangSId.equals("")){
							double fp=Double.parseDouble(fangSprice.getTag().toString());
							for(int l=0;l<fangSattr.size();l++){
							if(fangSattr.get(l).attr_value.equals(molength+"*"+moheight)){
								fangSAttId=fangSattr.get(l).goods_attr_id;
								fp+=Double.parseDouble(fangSattr.get(l).attr_price);
								break;
							}}
							fangSprice.setText(halfInS(fp));
							}			
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								} catch (Exception e) {
									e.printStackTrace();
									Toast.makeText(ProjectBudget_PingTi.this, toa, 600).show();
								}
							}
						});
				}
				}
				
				if(tnt==11){
					int i;
					  for(i=0;i<fanList.size();i++){
						  final TextView item = new TextView(this);
						  item.setText(fanList.get(i).getGoods_name());
						  item.setTextSize(16);
						  item.setTag(i);
						  item.setTextColor(Color.parseColor("#fafbfc"));
						  item.setPadding(0, 10, 0, 10);
						  TextView line=new TextView(this);
						  line.setBackgroundColor(Color.parseColor("#fafbfc"));
						  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						  layout.addView(item);
						  layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									fan((Integer) item.getTag());
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								}
							});
					  }
				}
				
				if(tnt==12){
					int i;
					  for(i=0;i<handList.size();i++){
						  final TextView item = new TextView(this);
						  item.setText(handList.get(i).getGoods_name());
						  item.setTextSize(16);
						  item.setTag(i);
						  item.setTextColor(Color.parseColor("#fafbfc"));
						  item.setPadding(0, 10, 0, 10);
						  TextView line=new TextView(this);
						  line.setBackgroundColor(Color.parseColor("#fafbfc"));
						  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						  layout.addView(item);
						  layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									hand((Integer) item.getTag());
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								}
							});
					  }
				}
				
				if(tnt==13){
					int i;
					  for(i=0;i<hangCList.size();i++){
						  final TextView item = new TextView(this);
						  item.setText(hangCList.get(i).getGoods_name());
						  item.setTextSize(16);
						  item.setTag(i);
						  item.setTextColor(Color.parseColor("#fafbfc"));
						  item.setPadding(0, 10, 0, 10);
						  TextView line=new TextView(this);
						  line.setBackgroundColor(Color.parseColor("#fafbfc"));
						  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						  layout.addView(item);
						  layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									hang((Integer) item.getTag());
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								}
							});
					  }	
				}
				
				
				if(tnt==14){
					int i;
					  for(i=0;i<gpsList.size();i++){
						  final TextView item = new TextView(this);
						  item.setText(gpsList.get(i).getGoods_name());
						  item.setTextSize(16);
						  item.setTag(i);
						  item.setTextColor(Color.parseColor("#fafbfc"));
						  item.setPadding(0, 10, 0, 10);
						  TextView line=new TextView(this);
						  line.setBackgroundColor(Color.parseColor("#fafbfc"));
						  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						  layout.addView(item);
						  layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									gps((Integer) item.getTag());
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								}
							});
					  }
				}                                                             
				
				if(tnt==15){
					int i;
					  for(i=0;i<lockList.size();i++){
						  final TextView item = new TextView(this);
						  item.setText(lockList.get(i).getGoods_name());
						  item.setTextSize(16);
						  item.setTag(i);
						  item.setTextColor(Color.parseColor("#fafbfc"));
						  item.setPadding(0, 10, 0, 10);
						  TextView line=new TextView(this);
						  line.setBackgroundColor(Color.parseColor("#fafbfc"));
						  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						  layout.addView(item);
						  layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									lock((Integer) item.getTag());
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								}
							});
					  }
				}
				
				
				if(tnt==16){
					int i;
					  for(i=0;i<peopleList.size();i++){
						  final TextView item = new TextView(this);
						  item.setText(peopleList.get(i).getGoods_name());
						  item.setTextSize(16);
						  item.setTag(i);
						  item.setTextColor(Color.parseColor("#fafbfc"));
						  item.setPadding(0, 10, 0, 10);
						  TextView line=new TextView(this);
						  line.setBackgroundColor(Color.parseColor("#fafbfc"));
						  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						  layout.addView(item);
						  layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									people((Integer) item.getTag());
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								}
							});
					  }
				}
				if(tnt==17){
					int i;
					  for(i=0;i<xcjList.size();i++){
						  final TextView item = new TextView(this);
						  item.setText(xcjList.get(i).getGoods_name());
						  item.setTextSize(16);
						  item.setTag(i);
						  item.setTextColor(Color.parseColor("#fafbfc"));
						  item.setPadding(0, 10, 0, 10);
						  // Rows from xcjList, xclList and xcgList are centered; the other lists
						  // keep default gravity.
						  item.setGravity(Gravity.CENTER);
						  TextView line=new TextView(this);
						  line.setBackgroundColor(Color.parseColor("#fafbfc"));
						  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						  layout.addView(item);
						  layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									jieTou((Integer) item.getTag());
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								}
							});
					  }
				}
				if(tnt==18){
					int i;
					  for(i=0;i<xclList.size();i++){
						  final TextView item = new TextView(this);
						  item.setText(xclList.get(i).getGoods_name());
						  item.setTextSize(16);
						  item.setTag(i);
						  item.setTextColor(Color.parseColor("#fafbfc"));
						  item.setPadding(0, 10, 0, 10);
						  item.setGravity(Gravity.CENTER);
						  TextView line=new TextView(this);
						  line.setBackgroundColor(Color.parseColor("#fafbfc"));
						  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						  layout.addView(item);
						  layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									longGfangG((Integer) item.getTag());
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								}
							});
					  }
				}
				if(tnt==19){
					int i;
					  for(i=0;i<xcgList.size();i++){
						  final TextView item = new TextView(this);
						  item.setText(xcgList.get(i).getGoods_name());
						  item.setTextSize(16);
						  item.setTag(i);
						  item.setTextColor(Color.parseColor("#fafbfc"));
						  item.setPadding(0, 10, 0, 10);
						  item.setGravity(Gravity.CENTER);
						  TextView line=new TextView(this);
						  line.setBackgroundColor(Color.parseColor("#fafbfc"));
						  LinearLayout.LayoutParams lineparam=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
						  layout.addView(item);
						  layout.addView(line,lineparam);
							item.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									guaiJ((Integer) item.getTag());
									MoCalculate(molength, moheight, moprice); //模组
									gPopupWindow.dismiss();
								}
							});
					  }
				}
		}
	
}
