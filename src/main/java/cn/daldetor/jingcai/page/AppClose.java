/*
 * Keeps a list of live activities so that one screen can close many at once. Activities register
 * through getInstance().addActivity. The first registration also registers lifecycle callbacks on
 * that activity's Application, so destroyed activities drop out of the list. exitAll finishes
 * everything. exit finishes all but the activity whose local class name is
 * "page.HomePageActivity", and exitProjcet also spares three project budget screens. Both rebuild
 * mList from the survivors collected in mList2.
 */
package cn.daldetor.jingcai.page;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 *  管理所有Activity
 */
public class AppClose extends Application {
	
        /**
         * Each registered activity stays here until one of the exit methods runs or it is
         * destroyed.
         */
        private List<Activity> mList = new LinkedList<Activity>();
        /**
         * Makes sure the callbacks are registered only once, by the first activity added.
         */
        private boolean mCallbacksRegistered = false;
        private final Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }
                @Override
                public void onActivityStarted(Activity activity) {
                }
                @Override
                public void onActivityResumed(Activity activity) {
                }
                @Override
                public void onActivityPaused(Activity activity) {
                }
                @Override
                public void onActivityStopped(Activity activity) {
                }
                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }
                @Override
                public void onActivityDestroyed(Activity activity) {
                        if (mList != null) {
                                mList.remove(activity);
                        }
                }
        };
        public static AppClose instance;

        /**
         * Lazily creates one shared instance in the static field. synchronized keeps concurrent
         * first calls from creating two.
         */
        public static synchronized AppClose getInstance(){
                if (null == instance) {
                        instance = new AppClose();
                }
                return instance;
        }
        //把每一个使用的Activity添加到mList中
        public void addActivity(Activity activity){
        	if(mList != null){
        		if (!mCallbacksRegistered) {
        			activity.getApplication().registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        			mCallbacksRegistered = true;
        		}
        		mList.add(activity);
            	System.out.println(activity+">>>appcolose>>>"+mList.size()+activity.getLocalClassName());
        	}
        }
        
        /**
         * Returns the live list itself, not a copy, so a caller's changes affect it.
         */
        public List<Activity> ListActivity(){
        	if(mList != null){
        		return mList;
        	}else{
        		return null;
        	}
        }
        //销毁除主页面和预算页面以外的所有页面
        public void exitProjcet(){
                        if (mList != null) {
                        	try {
                            	try {
                                    for (Activity activity : mList) {
                                    	if(activity !=null){
                                    		if(!(activity.getLocalClassName().equals("page.HomePageActivity"))
                                    				&&!(activity.getLocalClassName().equals("projectBudget.ProjectActivity"))
                                    				&&!(activity.getLocalClassName().equals("p10projectBudget.P10_ProjectBudget"))
                                    				&&!(activity.getLocalClassName().equals("projectBudget.ProjectBudget")))
                                    		{
                                    			activity.finish();
                                    		}
                                        }
                    		     }
                    		  for(int i = 0;i<mList.size();i++) {
                    			   if(mList.get(i).getLocalClassName().equals("page.HomePageActivity")
                    					   ||mList.get(i).getLocalClassName().equals("projectBudget.ProjectActivity")
                                    	   ||mList.get(i).getLocalClassName().equals("p10projectBudget.P10_ProjectBudget")
                                    	   ||mList.get(i).getLocalClassName().equals("projectBudget.ProjectBudget")
                    					   ) {
                    				   	mList2.add(mList.get(i));
                                   }
                               
                               }
                              mList.clear();
                              mList.addAll(mList2);
                              mList2.clear();
                        	} catch (Exception e) {
                            		e.printStackTrace();
                            }
                            }finally{
                              
             			}
                        	
                        }
        		 
        }
        /**
         * Scratch list used only inside the exit methods. It is emptied again after each rebuild.
         */
        private List<Activity> mList2 = new ArrayList<Activity>();
        //销毁所有的页面，仅仅保留主页面
        public void exit(){
                if (mList != null) {
                	try {
                        	try {
                                for (Activity activity : mList) {
                                	if(activity !=null){
                                		if(!(activity.getLocalClassName().equals("page.HomePageActivity"))){
                                			activity.finish();
                                		}
                                	}
                                }
                                for(int i = 0;i<mList.size();i++) {
                                	if(mList.get(i).getLocalClassName().equals("page.HomePageActivity")) {
                                		mList2.add(mList.get(i));
                                	}
                            }
                          mList.clear();
                          mList.addAll(mList2);
                          mList2.clear();
                    	} catch (Exception e) {
                        		e.printStackTrace();
                        }
                        }finally{
                          
         			}
                }
        } 
        /**
         * Finishes every registered activity and empties the list.
         */
        public void exitAll(){
            if (mList != null) {
            	try {
            		try {
                    for (Activity activity : mList) {
                        if (activity != null)
                            activity.finish();
                    }
                    mList.clear();
            		} catch (Exception e) {
            			e.printStackTrace();
                    }
                    }finally{
                
                }
            }
        }
        
        public void onLowMemory() {
                super.onLowMemory();
                // Asks the runtime for a garbage collection after the normal low-memory handling.
                System.gc();
        }
}
