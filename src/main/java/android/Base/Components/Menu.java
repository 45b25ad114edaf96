/*
 * Builds menu rows in a container from an XML resource. drawMenuFromXML walks the pull parser and
 * passes the title and activity attributes of each item tag to drawMenuItem. drawMenuItem adds one
 * RelativeLayout per item to the container. An item with no activity becomes a plain header;
 * otherwise the row gets an icon, a label and an arrow, and both the label and the arrow launch
 * the named activity class. The parser is closed when drawing ends.
 */
package android.Base.Components;

import android.Base.R;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Menu {
	Context context;
	ViewGroup container;
	XmlResourceParser parser;	
	
	
	/**
	 * Holds the target container and the XML source; nothing is drawn until drawMenuFromXML is
	 * called.
	 */
	public Menu(Context context, ViewGroup container, XmlResourceParser parser) {
		this.context = context;
		this.container = container;
		this.parser = parser;
	}
	
	public void drawMenuFromXML()
	{    
		try {
			int eventType = parser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT) {				
				String name = "";
				String title = "";
				String activity = "";
				
				switch(eventType) {
					case XmlPullParser.START_DOCUMENT:
					break;
				
					case XmlPullParser.START_TAG:
						name=parser.getName();
						// Tag and attribute names are compared in lower case, so "Item" or "TITLE"
						// also match; an attribute an item lacks stays empty, and a repeated
						// attribute keeps its last value.
						if(name.toLowerCase().equals("item"))
						{
							for (int i = 0; i < parser.getAttributeCount(); i++)
							{
								String attribute = parser.getAttributeName(i).toLowerCase();
								
								if(attribute.equals("title"))
									title = parser.getAttributeValue(i);
								else if (attribute.equals("activity"))
									activity = parser.getAttributeValue(i);
							}
							
							// Called once per item start tag, and end tags are ignored, so items
							// are drawn flat in document order.
							drawMenuItem(title, activity);								
						}
						break;
					
					case XmlPullParser.END_TAG:
						name=parser.getName();
						break;
					
					case XmlPullParser.TEXT:
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			throw new RuntimeException("Cannot parse XML");
		} catch (IOException e) {
			throw new RuntimeException("Cannot parse XML");
		} catch (ClassNotFoundException e) {
			throw new RuntimeException("Activity class not found");
		} finally {
			// Runs on every exit and leaves the parser closed, so a second call on this Menu would
			// read a closed parser.
			parser.close();
		}
	}
	
	private void drawMenuItem(String title, String activity) throws ClassNotFoundException
	{
		RelativeLayout menuItemLayout = new RelativeLayout(context);
		final Class activityClass;
		 
		// When both values are empty an empty row is still added, because the container add sits
		// outside this check.
		if(!title.isEmpty() || !activity.isEmpty())
		{
			 // An item without an activity is drawn as a module header
			 if(activity.isEmpty())
		     {
				 TextView tvModuleItem = new TextView(context);
				 tvModuleItem.setText(title);
			     // Header rows are a fixed 60 pixels high; the text size 18 set below is in scaled
			     // pixels.
			     RelativeLayout.LayoutParams menuModuleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 60);
			     
			     menuModuleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			     menuModuleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			     // 0 clears the rule, so only left alignment applies.
			     menuModuleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			     menuModuleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			     menuModuleParams.leftMargin = 5;
			     
			     tvModuleItem.setLayoutParams(menuModuleParams);
			     tvModuleItem.setTextSize(18);

			     menuItemLayout.addView(tvModuleItem);
			     View line = new View(context);  
			        line.setBackgroundColor(0xFF0000);  
			     line.setLayoutParams(menuModuleParams);
			     menuItemLayout.addView(line);
		     }
		     else
		     {
		    	 ImageView item = new ImageView(context);
		    	 item.setPadding(5, 5, 5, 5);
		    	 item.setImageResource(R.drawable.item);
			     RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			     params.leftMargin = 5;
			     item.setLayoutParams(params);
			     
			     menuItemLayout.addView(item);

			     // activity must be a fully qualified class name; if the lookup fails it throws
			     // here, before the row reaches the container.
			     activityClass = Class.forName(activity);
			     
			     TextView tvItem = new TextView(context);
			     tvItem.setText(title);
			     tvItem.setPadding(5, 5, 5, 5);
			     
			     RelativeLayout.LayoutParams menuItemParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 50);
			     
			     menuItemParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			     menuItemParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			     menuItemParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			     menuItemParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			     menuItemParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);			     
			     
			     // The icon has a 5-pixel left margin and 5 pixels of padding on each side, so
			     // width plus 15 starts the label just past it; a 32-pixel icon gives 47.
			     menuItemParams.leftMargin = item.getDrawable().getIntrinsicWidth() + 15;
			     tvItem.setLayoutParams(menuItemParams);
			     tvItem.setClickable(true);

			     // The label and the arrow share the same click behaviour: each starts
			     // activityClass from the label's context.
			     tvItem.setOnClickListener(new View.OnClickListener() {
		 		    public void onClick(View v) {
		 		    	  Intent myIntent = new Intent(tvItem.getContext(), activityClass);
		 		          tvItem.getContext().startActivity(myIntent);
		 		    }
			     });
			     
			     menuItemLayout.addView(tvItem);

			     ImageView img = new ImageView(context);
			     img.setImageResource(R.drawable.arrow);
			     img.setPadding(5, 5, 5, 5);
			     img.setClickable(true);
			     
			     // The arrow is pinned to the right edge and fills the row height, with a 10-pixel
			     // right margin and a 20-pixel top margin.
			     RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			     arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			     arrowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			     arrowParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			     arrowParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			     
			     menuItemParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			     arrowParams.rightMargin = 10;
			     arrowParams.topMargin = 20;
			     
			     img.setLayoutParams(arrowParams);
			     
			     
			     img.setOnClickListener(new View.OnClickListener() {
		 		    public void onClick(View v) {
		 		    	  Intent myIntent = new Intent(tvItem.getContext(), activityClass);
		 		          tvItem.getContext().startActivity(myIntent);
		 		    }
			     });
			     
			     menuItemLayout.addView(img);
		     }
		}
	     
	     container.addView(menuItemLayout);
	}
}
