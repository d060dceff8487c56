/*
 * Builds the rows for a menu list, where each row is a map holding an icon, a title and an Intent.
 * In normal mode, loadData walks three parallel arrays filled in the constructor. It prefers the
 * installed target activity's own icon and label, and drops entries whose target cannot be
 * resolved. In shortcut mode it instead returns exactly three rows whose intents carry launcher
 * shortcut extras, each built either from the installed app or from a fallback component in this
 * package.
 */
package com.motorola.ctbrandservice.esurfing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.Intent.ShortcutIconResource;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.motorola.ctbrandservice.R;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataModel {
	
	
	/**
	 * The menu ids are indexes into the parallel icon, title and action arrays, not a display
	 * order; for example menu_id_utk is 8, so its row uses icon[8], title[8] and action[8].
	 */
	private static final int menu_id_189_email = 0x00;
	
	private static final int menu_id_e_store = 0x01;
	
	private static final int menu_id_utk = 0x08;
	
	private static final int menu_id_e_live = 0x05;
	
	private static final int menu_id_sms_elive = 0x09;
	
	private static final int menu_id_customer_service = 0x06;
	
	private static final int menu_id_video = 0x03;
	
	private static final int menu_id_i_music =0x04;
	
	
	private static final int menu_id_pim = 0x07;
	
	private static final int menu_id_downloader = 0x0A;
	
	
	 /**
	  * These three arrays are parallel and indexed by menu id; loadData only builds rows when all
	  * three have the same length.
	  */
	 private Intent[] action;
	 private int[] icon;
	 private String[] title; 
	 
	 private Context m_context;
	 

	public DataModel(Context context){
		
		m_context=context;
		
		// -1 means the icon and label are taken from the resolved activity
		icon = new int[]  {
				R.drawable.email,
				-1,
				R.drawable.vnet,
				R.drawable.video,
				R.drawable.imusic,
				-1,
				-1,
				R.drawable.pim,
				R.drawable.utk,
				-1,
				-1
		};
		
		// Titles come from the resource string array by position, so it must hold as many entries
		// as icon and action (eleven) or loadData returns an empty list.
		title = context.getResources().getStringArray(R.array.menu_esurfing);
		
		
		// Entries built as a bare Intent get their explicit component set below; the last entry is
		// null, so loadData always omits that row.
		action = new Intent[] { 
				new Intent(),
				new Intent(),
				new Intent(Intent.ACTION_VIEW,Uri.parse(context.getString(R.string.uri_vnet))),
				new Intent(Intent.ACTION_VIEW,Uri.parse(context.getString(R.string.uri_video))),
				new Intent(Intent.ACTION_VIEW,Uri.parse(context.getString(R.string.uri_imusic))),
				new Intent(),
				new Intent(),
				new Intent(),
				new Intent("com.android.utk.UtkLauncherActivity"),
				new Intent(),
				null
				};
		
		action[menu_id_189_email].setClassName("com.ct.pushmail","com.ct.pushmail.act.CopyOfMainPage");
		action[menu_id_e_store].setClassName("com.eshore.ezone", "com.eshore.ezone.StartActivity");
		action[menu_id_e_live].setClassName("com.pica.elive","com.pica.elive.SplashActivity");
		action[menu_id_customer_service].setClassName(
				"com.motorola.ctbrandservice","com.motorola.ctbrandservice.customerservice.CustomerService");
		action[menu_id_pim].setClassName("com.motorola.android.motoSync", "com.motorola.android.motoSync.ui.PimClient");
		// The utk entry has only an action string rather than a component, so it is resolved by
		// intent matching; the flags launch it in its own task.
		action[menu_id_utk].setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED|Intent.FLAG_ACTIVITY_NEW_TASK);
		
		action[menu_id_sms_elive].setClassName("com.airinbox.telesmsmotocliq", "com.airinbox.telesmsmotocliq.TeleSmsMotoCliq");
	    
	}
	
	/**
	 * Returns a list of row maps; with bCreateShortCut true it delegates to createShortcuts,
	 * otherwise it builds the menu rows, returning an empty list rather than null when the array
	 * lengths disagree.
	 */
	public List loadData(boolean bCreateShortCut){
		List myData = null;
		
		if(bCreateShortCut)
			myData = createShortcuts();
		else {
		
			myData = new ArrayList();
		    int len = Array.getLength(title);
		    
			// Guards against a resource array whose length differs from the hard-coded arrays,
			// which would otherwise index out of bounds in the loop.
			if( len == Array.getLength(icon) && len == Array.getLength(action)){
				
				
			// These three explicit intents are tried before the array entries for rows 0, 4 and 3;
			// for rows 3 and 4 the array holds a VIEW intent on a URI instead.
			Intent i189email = new Intent();
			i189email.setClassName("com.ct.pushmail","com.ct.pushmail.act.CopyOfMainPage");
			
			
			Intent imusic = new Intent();
			imusic.setClassName("com.gwsoft.imusic.controller", "com.gwsoft.imusic.controller.IMusicActivity");
			
			
			Intent ivideo = new Intent();
			ivideo.setClassName("com.telecom.video","com.telecom.video.ui.activity.LoadingActivity");
			
			PackageManager pm = m_context.getPackageManager();
			
			for(int i=0;i<len;i++){
				
				// For rows 0, 3 and 4, if the explicit target resolves, the row shows that
				// activity's icon and label and launches it directly; otherwise it falls back to
				// the array's fixed icon, title and intent, so these rows always appear.
				if(i==menu_id_189_email || i==menu_id_i_music || i==menu_id_video) {
					
					Intent target = null;
					if(i==menu_id_189_email)
						target=i189email;
					else if(i==menu_id_i_music)
						target=imusic;
					else
						target=ivideo;	
					
					ResolveInfo resolveInfo = pm.resolveActivity(target, 0);
					if(resolveInfo!=null){
						ActivityInfo activityInfo = resolveInfo.activityInfo;

						addItem( myData, activityInfo.loadIcon(pm), activityInfo.loadLabel(pm).toString(), target );
						
					} else 	{
						addItem(myData,icon[i],title[i],action[i]);
               	    }
				} else if( (icon[i]==-1) && (action[i]!=null) ){
					
	               		ResolveInfo resolveInfo = pm.resolveActivity(action[i],0);
	             	   if(resolveInfo!=null){
	             	
	            		ActivityInfo activityInfo = resolveInfo.activityInfo;
	            		addItem( myData, activityInfo.loadIcon(pm), activityInfo.loadLabel(pm).toString(), action[i] );
	            		} 
	               	}else if(action[i]!=null){		
	               		addItem(myData,icon[i],title[i],action[i]);
	               	}
				}
			}
			
		
		}	
		return myData;
	}
	
	 /**
	  * Appends one row map: icon and title feed the adapters' from-arrays and intent is read back
	  * on click, so renaming a key breaks both. The icon is either a Drawable or a resource id. A
	  * null list is ignored.
	  */
	 protected void addItem(List<Map> data, Object icon, String name, Intent intent) {
	     if(data!=null){	 
			Map<String, Object> temp = new HashMap<String, Object>();

	     	temp.put("icon", icon);
	        temp.put("title", name);
	        temp.put("intent",intent);

	        data.add(temp);
	  }
	 }
	
	/**
	 * Builds exactly three shortcut rows in a fixed order (email, music, then video), each pairing
	 * a list icon and label with a result Intent carrying EXTRA_SHORTCUT_INTENT,
	 * EXTRA_SHORTCUT_NAME and EXTRA_SHORTCUT_ICON_RESOURCE.
	 */
	private List createShortcuts(){
		List myData = new ArrayList<Map>();
		
		PackageManager pm = m_context.getPackageManager();
		
		Intent i189Email = new Intent();
		i189Email.setClassName("com.ct.pushmail", "com.ct.pushmail.act.CopyOfMainPage");
		
		ResolveInfo resolveInfo = pm.resolveActivity(i189Email, 0);
		
		Intent i = null;
		
		// each fallback shortcut intent is copied from the previous one
		Intent shortcut = null;
		
		// When the app resolves, the shortcut points straight at its activity and names that app's
		// own icon resource.
		if( resolveInfo != null ) {
			
			shortcut = i189Email;
    		ActivityInfo activityInfo = resolveInfo.activityInfo;
    		ShortcutIconResource siconRes = new ShortcutIconResource();
    		siconRes.packageName = activityInfo.packageName;
    		// Resolving the icon's resource name can throw if the package's resources cannot be
    		// loaded or the icon id is not found; any failure swaps in this package's bundled
    		// drawable instead.
    		try{
    		siconRes.resourceName
    		=pm.getResourcesForApplication(activityInfo.packageName).getResourceName(activityInfo.getIconResource());
    		}catch(Exception e){
    			siconRes= ShortcutIconResource.fromContext(m_context,R.drawable.ic_shortcut_189email);
    		}
    		
    		
    		i = new Intent();
    		i.putExtra(Intent.EXTRA_SHORTCUT_INTENT,shortcut);
            i.putExtra(Intent.EXTRA_SHORTCUT_NAME, activityInfo.loadLabel(pm).toString());
            i.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, siconRes);
    		
    		// The list row shows the loaded Drawable, while the returned intent only references
    		// the icon by package and resource name.
    		addItem( myData, activityInfo.loadIcon(pm), activityInfo.loadLabel(pm).toString(), i);
		} else {			
			// Fallback: the shortcut targets a component in this package with ACTION_MAIN and a
			// data URI from resources, so a shortcut row is still offered when the app does not
			// resolve.
			ComponentName cn = new ComponentName("com.motorola.ctbrandservice", "com.motorola.ctbrandservice.ShortcutEmail");
			
			shortcut =  new Intent();
			shortcut.setAction(Intent.ACTION_MAIN);
			shortcut.setComponent(cn);
			shortcut.setData(Uri.parse(m_context.getString(R.string.uri_email)));
			i = new Intent();
			i.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
			i.putExtra(Intent.EXTRA_SHORTCUT_NAME, m_context.getString(R.string.title_email_shortcut));
			i.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,ShortcutIconResource.fromContext(m_context,R.drawable.ic_shortcut_189email));
			addItem(myData, R.drawable.email, m_context.getString(R.string.title_email_shortcut), i);		
		}
		
		Intent iMusic = new Intent();
		iMusic.setClassName("com.gwsoft.imusic.controller", "com.gwsoft.imusic.controller.IMusicActivity");
	
		resolveInfo = pm.resolveActivity(iMusic, 0);
	    
		Intent i1 = null;
		
	    if(resolveInfo!=null){
        	
        		// shortcut is reassigned here so a later video fallback copies this music intent.
        		shortcut = iMusic;
        		ActivityInfo activityInfo = resolveInfo.activityInfo;
        		ShortcutIconResource siconRes = new ShortcutIconResource();
        		siconRes.packageName = activityInfo.packageName;
        		try{
        		siconRes.resourceName 
        		= pm.getResourcesForApplication(activityInfo.packageName).getResourceName(activityInfo.getIconResource());
        		}catch(Exception e){siconRes=ShortcutIconResource.fromContext(m_context,R.drawable.ic_shortcut_imusic);}
        	 
        		// Copying i brings over its three extras, and each is overwritten by the puts
        		// below; i is non-null here because both email branches assign it.
        		i1 = new Intent(i);
        		i1.putExtra(Intent.EXTRA_SHORTCUT_INTENT,shortcut);
                i1.putExtra(Intent.EXTRA_SHORTCUT_NAME, activityInfo.loadLabel(pm).toString());
                i1.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, siconRes);

           addItem( myData, activityInfo.loadIcon(pm), activityInfo.loadLabel(pm).toString(), i1);
   	
        } else {
         	ComponentName cn = new ComponentName("com.motorola.ctbrandservice", "com.motorola.ctbrandservice.ShortcutIMusic");
         	
			// The copy keeps whatever action the earlier shortcut had, ACTION_MAIN if the email
			// fallback ran and none if the resolved email intent was used; only component and data
			// are replaced.
			shortcut =  new Intent(shortcut);
			shortcut.setComponent(cn);
			shortcut.setData(Uri.parse(m_context.getString(R.string.uri_imusic)));
			
			i1 = new Intent(i);
			i1.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
			i1.putExtra(Intent.EXTRA_SHORTCUT_NAME, m_context.getString(R.string.title_imusic_shortcut));
			i1.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,ShortcutIconResource.fromContext(m_context,R.drawable.ic_shortcut_imusic));
			
			addItem( myData, R.drawable.imusic, m_context.getString(R.string.title_imusic_shortcut), i1);
		}
	    
	    
	    Intent iVideo = new Intent();
	    iVideo.setClassName("com.telecom.video","com.telecom.video.ui.activity.LoadingActivity");
	
		resolveInfo = pm.resolveActivity(iVideo, 0);
	    
	    if(resolveInfo!=null){
        	
        		ActivityInfo activityInfo = resolveInfo.activityInfo;
        		ShortcutIconResource siconRes = new ShortcutIconResource();
        		siconRes.packageName = activityInfo.packageName;
        		try{
        		siconRes.resourceName 
        		=pm.getResourcesForApplication(activityInfo.packageName).getResourceName(activityInfo.getIconResource());
        		}catch(Exception e){
        			siconRes =ShortcutIconResource.fromContext(m_context,R.drawable.ic_shortcut_video);
        		}
        		
        		// The video shortcut targets iVideo directly; i1 is copied only as a starting set
        		// of extras, all of which are overwritten.
        		Intent i2 = new Intent(i1);
        		i2.putExtra(Intent.EXTRA_SHORTCUT_INTENT,iVideo);
                i2.putExtra(Intent.EXTRA_SHORTCUT_NAME, activityInfo.loadLabel(pm).toString());
                i2.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, siconRes);

           addItem( myData, activityInfo.loadIcon(pm), activityInfo.loadLabel(pm).toString(), i2);
   	
        } else {
         	ComponentName cn = new ComponentName("com.motorola.ctbrandservice", "com.motorola.ctbrandservice.ShortcutVideo");
         	
			// Built from shortcut as the music step left it, so its action follows the same rule
			// as in the music fallback.
			Intent intent =  new Intent(shortcut);
			intent.setComponent(cn);
			intent.setData(Uri.parse(m_context.getString(R.string.uri_video)));
			Intent i2 = new Intent(i1);
			i2.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
			i2.putExtra(Intent.EXTRA_SHORTCUT_NAME, m_context.getString(R.string.title_video_shortcut));
			i2.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,ShortcutIconResource.fromContext(m_context,R.drawable.ic_shortcut_video));
			addItem( myData, R.drawable.video, m_context.getString(R.string.title_video_shortcut), i2);
		}
	
		return myData;
	}

}
