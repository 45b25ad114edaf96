/*
 * Robolectric tests that drive the android.Base controls inside a Host activity built in code.
 * Each test clicks a control and takes the intent the host started for a result. It runs the
 * launched activity with that intent and feeds the activity's result intent back through
 * receiveResult, so the host's onActivityResult routes it to the control that was active. The menu
 * test passes an XML string through a proxied parser to Menu, then checks the rows it draws and
 * the activities they start.
 */
package android.Base.Components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Base.Activities.BrowseViewActivityBase;
import android.Base.Activities.DatePickerControlActivity;
import android.Base.Activities.DetailedViewActivityBase;
import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Xml;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvoto.prideria.AboutUsActivity;

import java.io.StringReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

/** The android.Base controls, in a host screen built the way a calling app builds it. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

	/** A detailed view with a date control, a browse control and a menu container. */
	public static class Host extends DetailedViewActivityBase {
		/**
		 * Kept as fields so the tests can read back what each control shows after a result
		 * arrives.
		 */
		DatePickerControl date;
		BrowseViewControl browse;
		LinearLayout menu;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LinearLayout root = new LinearLayout(this);
			root.setOrientation(LinearLayout.VERTICAL);
			// Built in code with no attributes, so onFinishInflate, which the framework calls only
			// after XML inflation, is called by hand here.
			date = new DatePickerControl(this, null);
			date.onFinishInflate();
			browse = new BrowseViewControl(this, null);
			browse.onFinishInflate();
			// When clicked, the browse control opens this class; the browse test checks that the
			// started intent names Pick.
			browse.browseViewActivityClass = Pick.class;
			menu = new LinearLayout(this);
			menu.setOrientation(LinearLayout.VERTICAL);
			root.addView(date);
			root.addView(browse);
			root.addView(menu);
			setContentView(root);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Request code 1 carries a date in the "Date" extra and 0 a value in "Value". Each
			// goes to the control the base class recorded as active when it was clicked.
			if (requestCode == 1) {
				activeDatePickerControl.setDate(data.getStringExtra("Date"));
			} else if (requestCode == 0) {
				activeBrowseViewControl.setValue(data.getStringExtra("Value"));
			}
		}
	}

	/** The host's browse view: it hands back the picked value. */
	public static class Pick extends BrowseViewActivityBase {
		/**
		 * The result intent set here is what shadowOf(pick).getResultIntent() later hands back to
		 * the host.
		 */
		void choose(String value) {
			setResult(RESULT_OK, new Intent().putExtra("Value", value));
			finish();
		}
	}

	@Test
	public void datePickerControlShowsTheDatePickedInItsActivity() {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		host.findViewById(android.Base.R.id.pickDate).performClick();
		// The click records this control as active, and onActivityResult relies on that to know
		// where the date goes.
		assertTrue(host.activeDatePickerControl == host.date);
		Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
		DatePickerControlActivity picker = Robolectric.buildActivity(DatePickerControlActivity.class, open).setup().get();
		((DatePicker) picker.findViewById(android.Base.R.id.DatePickerSelector)).updateDate(2031, 2, 9);
		picker.findViewById(android.Base.R.id.btnOK).performClick();
		// receiveResult calls the host's onActivityResult with the request code the host used when
		// it started open.
		shadowOf(host).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals("3-9-2031 ", host.date.getDate());
	}

	@Test
	public void browseViewControlShowsTheValueItsBrowseActivityReturns() {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		// The value field starts disabled; its text only comes from the browse activity's result.
		assertFalse(host.findViewById(android.Base.R.id.ValueElementDisplay).isEnabled());
		host.findViewById(android.Base.R.id.pickKeyElement).performClick();
		Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals(Pick.class.getName(), open.getComponent().getClassName());
		Pick pick = Robolectric.buildActivity(Pick.class, open).setup().get();
		pick.choose("Cairo");
		shadowOf(host).receiveResult(open, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
		assertEquals("Cairo", host.browse.getValue());
	}

	/** An XML menu as a caller hands it in, read by the platform's pull parser. */
	static XmlResourceParser menuXml(String xml) throws Exception {
		// Menu takes an XmlResourceParser. The proxy forwards each call to a pull parser over the
		// string, which works for methods that XmlPullParser declares. close has no counterpart
		// there, so it returns null instead.
		final XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		return (XmlResourceParser) Proxy.newProxyInstance(XmlResourceParser.class.getClassLoader(), new Class<?>[] { XmlResourceParser.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						return method.getName().equals("close") ? null : method.invoke(parser, args);
					}
				});
	}

	@Test
	public void menuFromXmlDrawsHeaderAndActivityRowsThatOpenTheirActivity() throws Exception {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		// The first item spells title in lower case and has no activity, and it becomes a header.
		// The second spells Title and Activity with capitals and becomes a row of three children,
		// so both spellings are read.
		new Menu(host, host.menu, menuXml("<menu><item title=\"Account\"/><item Title=\"About us\" Activity=\"" + AboutUsActivity.class.getName() + "\"/></menu>"))
				.drawMenuFromXML();
		assertEquals(2, host.menu.getChildCount());
		assertEquals("Account", ((TextView) ((ViewGroup) host.menu.getChildAt(0)).getChildAt(0)).getText().toString());
		ViewGroup row = (ViewGroup) host.menu.getChildAt(1);
		assertEquals(3, row.getChildCount());
		assertEquals("About us", ((TextView) row.getChildAt(1)).getText().toString());
		// Both the title view and the third child start the activity the item names.
		row.getChildAt(1).performClick();
		assertEquals(AboutUsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		row.getChildAt(2).performClick();
		assertEquals(AboutUsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

		// A name that does not load as a class makes drawMenuFromXML throw with this message.
		// AssertionError is not a RuntimeException, so it escapes the catch and fails the test
		// when nothing is thrown.
		try {
			new Menu(host, host.menu, menuXml("<menu><item title=\"Lost\" activity=\"com.example.Missing\"/></menu>")).drawMenuFromXML();
			throw new AssertionError("no exception");
		} catch (RuntimeException e) {
			assertEquals("Activity class not found", e.getMessage());
		}
	}
}
