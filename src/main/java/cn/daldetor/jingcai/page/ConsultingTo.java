/*
 * Shows one news article. Consulting_To() takes the "urlId" extra and fetches the article page
 * with Jsoup on a pool thread. It rewrites each img tag to full width with an absolute address,
 * then posts the rewritten HTML to the handler, which renders it in the WebView on the main
 * thread. The back button closes the screen.
 */
package cn.daldetor.jingcai.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.httpdate.AddressData;
import cn.daldetor.jingcai.httpdate.MyThreadPool;
import cn.daldetor.jingcai.page.listVo.ConsultingToListVo;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ConsultingTo extends BaseActivity {
	private ImageButton  ibBack;
	private WebView webview;
	private String url;
	private String newHtmlContent;
	private Document doc;
	private ConsultingToListVo listReturn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.consulting_to);
		ibBack=(ImageButton)findViewById(R.id.consulting_back);
		webview=(WebView)findViewById(R.id.consulting_web);
		
		
		Consulting_To();
		
		ibBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	
	private void Consulting_To(){
		Intent intent = getIntent();
		String urlId=intent.getStringExtra("urlId");
		url=AddressData.URLhead+"index.php?c=index&a=newsinfo&aid="+urlId;
		
		
		System.out.println("webview  url:"+url);
		MyThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				try{
					// Waits at most 6000 ms. On an IOException nothing is posted, and the WebView
					// stays empty.
					doc = Jsoup.connect(url).timeout(6000).get();
					Elements imgs = doc.getElementsByTag("img");
					for (Element element : imgs) {
			            String imgUrl = element.attr("src");  
			            // Relative src values not containing "4000" get a fixed host prefix; the others
			            // are kept as they are.
			            if(!imgUrl.contains("4000") && !imgUrl.startsWith("http")){  
			                element.attr("src", "http://shop.example"+imgUrl);  
			            }  
			            // Each image is stretched to the page width, and its height follows from
			            // its aspect ratio.
			            element.attr("width","100%").attr("height", "auto");  
			        } 
					// Kept in a field, because the handler reads it on the main thread after this
					// message.
					newHtmlContent=doc.toString();
					handler.sendEmptyMessage(0);
					
				}catch(IOException e){
					e.printStackTrace();
				}catch(ExceptionInInitializerError e){
					e.printStackTrace();
				}
			}
		});
		
	}

	Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg){
					if (webview!=null) {
						// Loaded with a null base URL, so the absolute image addresses set earlier
						// are what let the images load.
						webview.loadDataWithBaseURL(null, newHtmlContent, "text/html", "utf-8",null);
					}		
				super.handleMessage(msg);
			}
	};
	
}
