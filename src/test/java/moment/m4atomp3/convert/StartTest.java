/*
 * Checks main's first screen after launch. The labels come from string resources, with the title
 * in upper case. The logo is a bitmap, _cmdapp has a non-default typeface, and the three spinners
 * have fixed counts with channels on No change. The converter page loads in the WebView and the
 * convert button is hidden. It also checks where the layout's last child is placed, and that
 * main.mostCurrent is again this activity after pause and resume.
 */
package moment.m4atomp3.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsoluteLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsTheConverterForm() {
		ActivityController<main> c = App.start();
		main m = c.get();
		assertEquals(m.getString(R.string.app_name).toUpperCase(), m._lbltieude.getText());
		assertEquals(m.getString(R.string.audio_bitrate), m._lbl_bitrate123.getText());
		assertEquals(m.getString(R.string.frequency), m._lbl_frequency123.getText());
		assertEquals(m.getString(R.string.channels), m._lbl_channels123.getText());
		assertEquals(m.getString(R.string.trimmusic), m._lbl_trim123.getText());
		assertEquals(m.getString(R.string.to), m._lblden.getText());
		assertEquals(m.getString(R.string.ready), m._lbltrangthaine123.getText());
		assertTrue(m._imglogo.getObject().getBackground() instanceof BitmapDrawable);
		assertNotEquals(Typeface.DEFAULT, m._cmdapp.getObject().getTypeface());
		assertEquals(18, m._spnbitrate123.getObject().getCount());
		assertEquals(11, m._spnfrequency123.getObject().getCount());
		assertEquals(3, m._spnchannels123.getObject().getCount());
		assertEquals("No change", m._spnchannels123.getSelectedItem());
		assertEquals("http://audio.online-convert.com/convert-to-mp3/",
				shadowOf(m._webview.getObject()).getLastLoadedUrl());
		assertEquals(View.INVISIBLE, m._cmdconvert123.getObject().getVisibility());

		AbsoluteLayout.LayoutParams button = (AbsoluteLayout.LayoutParams) m._cmdchonfile123.getObject().getLayoutParams();
		// The banner is taken to be the layout's last child, so a view added after it would break
		// this check.
		View banner = m.layout.getChildAt(m.layout.getChildCount() - 1);
		AbsoluteLayout.LayoutParams ad = (AbsoluteLayout.LayoutParams) banner.getLayoutParams();
		// The gap is Math.round(density): at density 1.0 the banner's y is button.y +
		// button.height + 1, and at 2.0 it is button.y + button.height + 2.
		assertEquals(button.y + button.height + Math.round(m.getResources().getDisplayMetrics().density), ad.y);

		c.pause().resume();
		// Checked with runUntil so that messages posted during resume get to run first.
		App.runUntil(() -> main.mostCurrent == m);
	}
}
