/*
 * Maps a theme's displayed name to its icon drawable and picks a random background drawable.
 * getIconId compares the given name against localized string resources one after another and
 * returns the drawable of the first match, or 0 when none match. Because the comparison is against
 * resource strings, the caller must pass the localized label, such as an entry of
 * ThemeHandler.categoriesLocalized, not the English category name. getBackImage picks among the
 * slots of backImage. Both methods are static and keep no state between calls.
 */
package com.selvavex.trap;

import android.content.res.Resources;

import com.dorderel.wordsearchspanish.R;

import java.util.Random;

public class ThemeIcon {
	
	/**
	 * Each branch reads its string from res on every call, so the match follows the current
	 * locale; a null themeName throws NullPointerException at the first equals, and if two
	 * resources hold the same text the earlier branch wins.
	 */
	public static int getIconId(String themeName, Resources res)
		{
		
		// Stays 0 when no branch matches, and 0 is not a valid resource id.
		int icon = 0;
	
		// The mixed, monuments, soccer and pers branches match strings that have no entry in
		// ThemeHandler.categories.
		if(themeName.equals(res.getString(R.string.mixed)))
		{
				icon = R.drawable.mixed;
		}else if(themeName.equals(res.getString(R.string.dict)))
		{
			icon = R.drawable.dictionary_new;
		}
		else if(themeName.equals(res.getString(R.string.kids)))
		{
			icon = R.drawable.kids_new;
		}
		else if(themeName.equals(res.getString(R.string.holly)))
		{
			icon = R.drawable.hollywood_new;
		}
		else if(themeName.equals(res.getString(R.string.music)))
		{
			icon = R.drawable.music;
		}
		else if(themeName.equals(res.getString(R.string.movies)))
		{
			icon = R.drawable.movie_new;
		}else if(themeName.equals(res.getString(R.string.actresses)))
		{
			icon = R.drawable.actress_new;
		}else if(themeName.equals(res.getString(R.string.actors)))
		{
			icon = R.drawable.actor_new;
		}else if(themeName.equals(res.getString(R.string.basketball)))
		{
			icon = R.drawable.basketball;
		}else if(themeName.equals(res.getString(R.string.automobiles)))
		{
			icon = R.drawable.automobiles_new;
		}else if(themeName.equals(res.getString(R.string.business)))
		{
			icon = R.drawable.business;
		}else if(themeName.equals(res.getString(R.string.cartoons)))
		{
			icon = R.drawable.cartoon;
		}else if(themeName.equals(res.getString(R.string.monuments)))
		{
			icon = R.drawable.monuments;
		}else if(themeName.equals(res.getString(R.string.soccer)))
		{
			icon = R.drawable.soccer;
		}else if(themeName.equals(res.getString(R.string.pers)))
		{
			icon = R.drawable.personalties;
		}else if(themeName.equals(res.getString(R.string.tech)))
		{
			icon = R.drawable.technology;
		}else if(themeName.equals(res.getString(R.string.space)))
		{
			icon = R.drawable.space;
		}else if(themeName.equals(res.getString(R.string.tennis)))
		{
			icon = R.drawable.tennis;
		}else if(themeName.equals(res.getString(R.string.animals)))
		{
			icon = R.drawable.annimal_new;
		}else if(themeName.equals(res.getString(R.string.sports)))
		{
			icon = R.drawable.sport_new;
		}else if(themeName.equals(res.getString(R.string.places)))
		{
			icon = R.drawable.place;
		}else if(themeName.equals(res.getString(R.string.politicians)))
		{
			icon = R.drawable.politecs;
		}else if(themeName.equals(res.getString(R.string.science)))
		{
			icon = R.drawable.science;
		}else if(themeName.equals(res.getString(R.string.nature)))
		{
			icon = R.drawable.nature;
		}else if(themeName.equals(res.getString(R.string.fruits)))
		{
			icon = R.drawable.fruit_new;
		}else if(themeName.equals(res.getString(R.string.flowers)))
		{
			icon = R.drawable.flowers;
		}else if(themeName.equals(res.getString(R.string.boynames)))
		{
			icon = R.drawable.boy_name_new;
		}else if(themeName.equals(res.getString(R.string.girlnames)))
		{
			icon = R.drawable.girl_name_new;
		}else if(themeName.equals(res.getString(R.string.colors)))
		{
			icon = R.drawable.colorbox;
		}else if(themeName.equals(res.getString(R.string.brands)))
		{
			icon = R.drawable.brand;
		}else if(themeName.equals(res.getString(R.string.transport)))
		{
			icon = R.drawable.transport;
		}else if(themeName.equals(res.getString(R.string.weapons)))
		{
			icon = R.drawable.weapon;
		}else if(themeName.equals(res.getString(R.string.world)))
		{
			// The world string maps to the worldcountries drawable and the country string to the
			// world drawable.
			icon = R.drawable.worldcountries;
		}else if(themeName.equals(res.getString(R.string.country)))
		{
			icon = R.drawable.world;
		}else if(themeName.equals(res.getString(R.string.msicalinstruments)))
		{
			icon = R.drawable.musicalinstruments;
		}else if(themeName.equals(res.getString(R.string.olympics)))
		{
			icon = R.drawable.olympics;
		}else if(themeName.equals(res.getString(R.string.religion)))
		{
			icon = R.drawable.religion;
		}else if(themeName.equals(res.getString(R.string.cars)))
		{
			icon = R.drawable.cars;
		}else if(themeName.equals(res.getString(R.string.christmas)))
		{
			icon = R.drawable.chritmas_new;
		}else if(themeName.equals(res.getString(R.string.companies)))
		{
			icon = R.drawable.companies;
		}else if(themeName.equals(res.getString(R.string.geography)))
		{
			icon = R.drawable.geography;
		}else if(themeName.equals(res.getString(R.string.valentine)))
		{
			icon = R.drawable.valentine;
		}else if(themeName.equals(res.getString(R.string.uni)))
		{
			icon = R.drawable.universities;
		}else if(themeName.equals(res.getString(R.string.beverages)))
		{
			icon = R.drawable.beverages;
		}else if(themeName.equals(res.getString(R.string.landmarks)))
		{
			icon = R.drawable.landmarks;
		}else if(themeName.equals(res.getString(R.string.medicine)))
		{
			icon = R.drawable.medicine;
		}else if(themeName.equals(res.getString(R.string.astronomy)))
		{
			icon = R.drawable.astronomy;
		}else if(themeName.equals(res.getString(R.string.birds)))
		{
			icon = R.drawable.birds;
		}else if(themeName.equals(res.getString(R.string.halloween)))
		{
			icon = R.drawable.halloween;
		}else if(themeName.equals(res.getString(R.string.math)))
		{
			icon = R.drawable.math;
		}else if(themeName.equals(res.getString(R.string.education)))
		{
			icon = R.drawable.education;
		}else if(themeName.equals(res.getString(R.string.fashion)))
		{
			icon = R.drawable.fashion;
		}else if(themeName.equals(res.getString(R.string.vegetables)))
		{
			icon = R.drawable.vegetables;
		}else if(themeName.equals(res.getString(R.string.bodyparts)))
		{
			icon = R.drawable.body_part_new;
		}
		else if(themeName.equals(res.getString(R.string.gadgets)))
		{
			icon = R.drawable.gadgets;
		}
		else if(themeName.equals(res.getString(R.string.newyear)))
		{
			icon = R.drawable.new_year_new;
		}
		return icon;
	}

	
	   /**
	    * Creates a new Random on each call; nextInt(backImage.length) returns 0 to 19 for the 20
	    * slots, each equally likely.
	    */
	   public static int getBackImage()
	   {
		   Random randomGenerator = new Random();
		   int randomInt = randomGenerator.nextInt(backImage.length);
		   
		   return backImage[randomInt];
	   }
	   
	   /**
	    * Initialized when the class is first used, so it is ready before getBackImage reads it
	    * even though it is declared below.
	    */
	   static int backImage[] = 
			   {
				   R.drawable.a,  R.drawable.b,  R.drawable.c,  R.drawable.c, R.drawable.d,  R.drawable.e,  R.drawable.f,
				   R.drawable.g, R.drawable.h, R.drawable.i,R.drawable.j, R.drawable.k, R.drawable.l,R.drawable.m,
				   R.drawable.n, R.drawable.o,R.drawable.p, R.drawable.q, R.drawable.r, R.drawable.s
			
			   };
	   
	   
}
