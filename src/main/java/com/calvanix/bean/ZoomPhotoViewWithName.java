/*
 * Extends the zoomable PhotoView with a photo name and a file path string, both starting empty,
 * which callers set and read back to tell which photo a view shows.
 */
package com.calvanix.bean;

import android.content.Context;

import uk.co.senab.photoview.PhotoView;

public class ZoomPhotoViewWithName extends PhotoView
{
	private String mPhotoName = "";
	private String mPhotoPath = "";

	public String getmPhotoName()
	{
		return mPhotoName;
	}

	public void setmPhotoName(String mPhotoName)
	{
		this.mPhotoName = mPhotoName;
	}

	public ZoomPhotoViewWithName(Context context)
	{
		super(context);
	}

	public String getmPhotoPath()
	{
		return mPhotoPath;
	}

	public void setmPhotoPath(String mPhotoPath)
	{
		this.mPhotoPath = mPhotoPath;
	}

}
