/*
 * Looks up the two text views and two image views of one inflated row by id once, so they can be
 * set later without searching again; an id missing from the layout leaves its field null.
 */
package com.selvavex.trap;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorderel.wordsearchspanish.R;

public class ViewHolder
{
	public TextView text;

	public TextView text2;

	public ImageView frontIcon;

	public ImageView backIcon;

	public ViewHolder(View view)
	{
		text = (TextView)view.findViewById(R.id.textView1);

		text2 = (TextView)view.findViewById(R.id.textView2);

		frontIcon = (ImageView)view.findViewById(R.id.frontIcon);

		backIcon = (ImageView)view.findViewById(R.id.backglowIcon);
	}


}
