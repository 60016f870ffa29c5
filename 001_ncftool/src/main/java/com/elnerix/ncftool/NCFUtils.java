package com.elnerix.ncftool;

import java.io.InputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;

/**
 * A class provides some util functions for other classes of this project. 
 */
public class NCFUtils {

	// create instance of Image for prevent creating new one whenever need.
	private static Image down_img;
	private static Image up_img;
	private static Image expandall_img;
	private static Image collapseall_img;
	private static Image add_img;
	private static Image edit_img;
	private static Image del_img;
	private static Image stringOk_img;
	private static Image stringErr_img;
	private static Image stringWar_img;
	private static Image numberOk_img;
	private static Image numberErr_img;

	// Create instance of Font for prevent creating new one whenever need.
	private static Font content;
	private static Font expandbar;
	private static Font title;

	/**
	 * Method provides abstraction layer for get image from a resource file.
	 * A blank 10x10 image is returned if the resource can not be loaded.
	 * 
	 * @param path
	 * The path to image file.
	 * @return Image instance.
	 */
	private static Image getImgFromPath(String path) {
		// Display.getCurrent() is null off the UI thread, so this and every other method here must
		// run on the SWT UI thread.
		Display display = Display.getCurrent();
		Image img;
		// A missing resource, or data SWT cannot decode, ends in the catch, which returns a blank
		// 10x10 image instead of failing.
		InputStream is = null;
		try {
			is = NCFUtils.class.getResourceAsStream(path);
			ImageData id = new ImageData(is);
			if (id.transparentPixel >= 0) {
				img = new Image(display,id, id.getTransparencyMask());
			}
			else {
				img = new Image(display,id);
			}
			// Close stream
			is.close();
		}
		catch (Exception e) {
			img = new Image(Display.getCurrent(),10,10);
			try {
				if (is != null) is.close();
			}
			catch (Exception ignored) {
			}
		}

		return img;
	}

	/**
	 * Method provides abstraction layer for get Color instance.
	 * 
	 * @param sysColor
	 * An integer represents for a system color. 
	 * @return Color instance.
	 */
	public static Color getColor(int sysColor) {
		return Display.getCurrent().getSystemColor(sysColor);
	}

	/**
	 * Method provide abstraction layer for get image implement image base constraints
	 * You should use this method get image to avoid creation of Image instance whenever need.
	 * 
	 * @param img
	 * The NCFImages value identifying the image. 
	 * @return Image instance.
	 */
	public static Image getImg(NCFImages img) {
		// Each image is loaded once, on its first request, and the same instance is returned after
		// that. Callers share it and must not dispose it; NCFUtils.dispose() releases them all.
		switch (img) {
		case DOWN_IMG:
			if (down_img == null) {
				down_img = getImgFromPath(
				"/com/elnerix/ncftool/resources/down.png");
			}
			return down_img;
		case UP_IMG:
			if (up_img == null) {
				up_img = getImgFromPath(
				"/com/elnerix/ncftool/resources/up.png");
			}
			return up_img;
		case EXPANDALL_IMG:
			if (expandall_img == null) {
				expandall_img = getImgFromPath(
				"/com/elnerix/ncftool/resources/expandall.png");
			}
			return expandall_img;
		case COLLAPSEALL_IMG:
			if (collapseall_img == null) {
				collapseall_img = getImgFromPath(
				"/com/elnerix/ncftool/resources/collapseall.png");
			}
			return collapseall_img;
		case ADD_IMG:
			if (add_img == null) {
				add_img = getImgFromPath(
				"/com/elnerix/ncftool/resources/add.png");
			}
			return add_img;
		case EDIT_IMG:
			if (edit_img == null) {
				edit_img = getImgFromPath(
				"/com/elnerix/ncftool/resources/edit.png");
			}
			return edit_img;
		case DELETE_IMG:
			if (del_img == null) {
				del_img = getImgFromPath(
				"/com/elnerix/ncftool/resources/delete.png");
			}
			return del_img;
		case STRING_OK_IMG:
			if (stringOk_img == null) {
				stringOk_img = getImgFromPath(
				"/com/elnerix/ncftool/resources/string.png");
			}
			return stringOk_img;
		case STRING_ERR_IMG:
			if (stringErr_img == null) {
				stringErr_img = getImgFromPath(
				"/com/elnerix/ncftool/resources/stringerror.png");
			}
			return stringErr_img;
		case STRING_WAR_IMG:
			if (stringWar_img == null) {
				stringWar_img = getImgFromPath(
				"/com/elnerix/ncftool/resources/stringwar.png");
			}
			return stringWar_img;
		case NUMBER_OK_IMG:
			if (numberOk_img == null) {
				numberOk_img = getImgFromPath("/com/elnerix/ncftool/resources/number.png");
			}
			return numberOk_img;
		case NUMBER_ERR_IMG:
			if (numberErr_img == null) {
				numberErr_img= getImgFromPath("/com/elnerix/ncftool/resources/numbererror.png");
			}
			return numberErr_img;
			// An NCFImages value with no case here returns null. A new value needs its own field,
			// its own case and its own line in dispose().
			default:
				return null;
		}
	}

	/**
	 * A private method provide abstract layer for create Font instance.
	 * 
	 * @param fontName
	 * The name of font(String).
	 * @param size
	 * The size of font(Interger). 
	 * @param style
	 * The style of font(Integer).
	 * @return Font instance.
	 */
	private static Font fontMaker(String fontName, int size, int style) {
		// Each call allocates a new native font. Only the caching in getFont keeps this to one
		// font per kind.
		FontData fd = new FontData(fontName, size, style);
		return new Font(Display.getCurrent(), fd);
	}

	/**
	 * Method provide abstract layer for get Font instance. You should use this method to avoid create new Font instance whenever need. 
	 * 
	 * @param font 
	 * The NCFFonts value identifying the font. 
	 * @return Font instance.
	 */
	public static Font getFont(NCFFonts font) {
		// Three cached Tahoma fonts: content is 9 pt normal, expand bar is 10 pt bold and title is
		// 12 pt bold.
		switch (font) {
		case CONTENT_FONT:
			if (content == null) {
				content = fontMaker("Tahoma", 9, SWT.NORMAL);
			}
			return content;
		case EXPANDBAR_FONT:
			if (expandbar == null) {
				expandbar = fontMaker("Tahoma", 10, SWT.BOLD);
			}
			return expandbar;
		case TITLE_FONT:
			if (title == null) {
				title = fontMaker("Tahoma", 12, SWT.BOLD);
			}
			return title;
			default:
				return null;
		}
	}

	/**
	 * Method to delete a img, font instance. All known instance will be deleted and the binded handlers will be cleared. 
	 */
	public static void dispose() {
		// The fields keep their references after disposal, so a later getImg or getFont returns
		// the disposed instance. Call this only when the UI is shutting down.
		if (down_img != null) down_img.dispose();
		if (up_img != null) up_img.dispose();
		if (expandall_img != null) expandall_img.dispose();
		if (collapseall_img != null) collapseall_img.dispose();
		if (add_img != null) add_img.dispose();
		if (edit_img != null) edit_img.dispose();
		if (del_img != null) del_img.dispose();

		if (stringOk_img != null) stringOk_img.dispose();
		if (stringErr_img != null) stringErr_img.dispose();
		if (stringWar_img != null) stringWar_img.dispose();
		if (numberOk_img != null) numberOk_img.dispose();
		if (numberErr_img != null) numberErr_img.dispose();

		if (content != null) content.dispose();
		if (expandbar != null) expandbar.dispose();
		if (title != null) title.dispose();
	}
}
