/*
 * Holds one shared image loader, created when the class loads.
 */
package cn.daldetor.jingcai.httpdate;

import cn.daldetor.jingcai.page.ImageLoaderImg;

/**
 * 图片加载的
 * 
 */
public class ImageUtil {

	public static ImageLoaderImg img = new ImageLoaderImg(); // 图片加载器的实例

}
