package com.selvavex.trap;

import android.app.Activity;
import android.util.Log;

import com.data.structure.ResumeDataHandler;

import generator.puzzle.WordInfoBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;

public class Game  {
	
	public char[] charArray;
	public char[] charArrayEng;
	public Vector<String> wordList;
	public Vector<String> wordListEng;
	private String baseUrl = MyConfig.SERVER + "/";
	/**
	 * Number of puzzles per file; counter indexes wrap to 0 on reaching it.
	 */
	public static int totalGame = 276;
	private ArrayList<WordInfoBean> word_Info;
	
	
	public void getGame(int row, int col, Activity act, int len,String theme,String themeEng) {
		/** First Step -> check in record store whether the game exists or not.. 
		    Second Step -> if not, download the games file and save it into the record store..
		    Third Step -> if nothing was found, read the 10x10 game from the assets.  **/
		Log.e("get game..", theme +" ");
		Log.e("get gameEng..", themeEng +" ");
		int _counteridx = RefrenceWrapper.getRefrenceWrapper(act).getGridCounterIndex(act);
		Log.e("counter index...", _counteridx +" ");
		if(_counteridx == totalGame)
			_counteridx = 0;
		BufferedReader reader = null;
		BufferedReader reader_eng = null;
		String gameString = "";
		String gameStringEng = "";
		String wordString = "";
		String wordStringEng = ""; 
		String mLine = "";
		String mLine_eng = "";

		int i = 0;
		int j = 0;
		String filename = "games_" + col +"x"+ row +"_"+ theme+".txt";
		String filename_eng ="games_" + col +"x"+ row +"_"+ themeEng+".txt";
		Object objectString=null;
		objectString = checkStorage("games_" + col +"x"+ row +"_"+ theme,act);
		Object objectString_eng =null;
		objectString_eng = checkStorage("games_" + col +"x"+ row +"_"+ themeEng,act);
		Log.e(".."+objectString,"check storage");
		Log.e(".."+objectString_eng,"check storage eng");
		Log.e(".."+filename,"file");
		Log.e(".."+filename_eng,"fileEng");
		// Reset here and set true only by the asset fallback, so GameScreen can tell where the
		// grid came from.
		GameScreen.isdatareadasset =false;
		if(row != 10 || col != 10) { // Bcoz in assets we get data for 10X10 grid. Only this. 

		// first check in storage if not available then download it..
		
		if(objectString != null){
			// Cached content stores each file line followed by "/", as the download branch builds
			// it, so splitting on "/" gives the lines back in order.
			String[] _game_ary = ((String) objectString).split("/");
			Log.e("."+_game_ary.length, "length");
			
			String[] _game_ary_eng = ((String) objectString_eng).split("/");
			while (true) {
				mLine = _game_ary[i];
				Log.e(".."+mLine,"line");
				mLine_eng = _game_ary_eng[j];
				Log.e("..eng"+mLine_eng,"line");
				if (i == (_counteridx * 2)) {
					gameString = mLine;
					gameStringEng = mLine_eng;
				} else if (i == (_counteridx * 2 + 1)) {
					wordString = mLine;
					wordStringEng = mLine_eng;
					break;
				}
				i++;
				j++;
				if(i>=_game_ary.length || j >= _game_ary_eng.length)
					break;
			}
			
		}else{
			String themeName = theme;
			String theme_Eng = themeEng;
			try {
				themeName = themeName.replace(" ", "%20");
				theme_Eng = theme_Eng.replace(" ", "%20");
				URL url = new URL(baseUrl+ "games_" + col +"x"+ row+ "_"+ themeName+".txt");
				Log.e(".."+url,"url");
				GameScreen.isdatareadasset = false;
				
				BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
				BufferedReader inEng = new BufferedReader(new InputStreamReader(
						new URL(baseUrl+ "games_" + col +"x"+ row+ "_"+ theme_Eng+".txt").openStream()));
				String _content="";
				String _contentEng="";
				Log.e(".."+in, "url");
				i = 0;
				j=0;
				while (true) {
					mLine = in.readLine();
					if (mLine == null) {
						break;
					}
					mLine_eng = inEng.readLine();
					// Reading stops as soon as either file ends, so both cached strings hold the
					// same number of lines.
					if (mLine_eng == null) {
						break;
					}
					_content += mLine+"/";
					_contentEng += mLine_eng+"/";
					// Unlike the cached branch, this loop keeps reading past the word line,
					// because the whole file is cached.
					if (i == (_counteridx * 2)) {
						gameString = mLine;
						gameStringEng = mLine_eng;
					} else if (i == (_counteridx * 2 + 1)) {
						wordString = mLine;
						wordStringEng = mLine_eng;
					}
					i++;
					j++;
				}
				Log.e("lines.."+i,"count");
				in.close();
				inEng.close();
				// Both files are stored under their keys, so later calls for this size and theme
				// take the cached branch.
				RefrenceWrapper.getRefrenceWrapper(act).storage.addRecordStore("games_" + col +"x"+ row+ "_"+ theme, _content);
				RefrenceWrapper.getRefrenceWrapper(act).storage.addRecordStore("games_" + col +"x"+ row+ "_"+ themeEng, _contentEng);
			} catch(MalformedURLException e){
				Log.e(".."+e, "exc");
			}catch (IOException e) {
					e.printStackTrace();
			}
		}
		}
			
		// An empty grid means neither the store nor the download produced one, which includes
		// every 10x10 request.
		if(gameString.length() == 0)
		{
			
			i = 0;
			try {
				reader = new BufferedReader(new InputStreamReader(
						act.getAssets().open("games_10x10_"+theme+".txt"), "UTF-8"));
				reader_eng = new BufferedReader(new InputStreamReader(
						act.getAssets().open("games_10x10_"+themeEng+".txt"), "UTF-8"));
				
				Log.e("filename...", filename);
				Log.e("filenameEng...", filename_eng);
				while (true) {
					mLine = reader.readLine();
					mLine_eng = reader_eng.readLine();
					if (i == (_counteridx * 2)) {
						gameString = mLine;
						gameStringEng = mLine_eng;
						
					} else if (i == (_counteridx * 2 + 1)) {
						wordString = mLine;
						wordStringEng = mLine_eng;
						break;
					}
					i++;
					j++;
					if (mLine == null) {
						break;
					}
					if (mLine_eng == null) {
						break;
					}
				}
				((GameScreen) act).ROWS = 10;
				((GameScreen) act).COLS = 10;
				GameScreen.isdatareadasset = true;
				// Saved progress for this theme and game type is deleted, so it is not resumed
				// over the asset grid just loaded.
				ResumeDataHandler.deleteSavedState(act, theme,GameScreen.GAME_TYPE);
			} catch (IOException e) {
				e.printStackTrace();
			}
	
			if (reader != null) {
				try {
					reader.close();
					if (reader_eng != null)
						reader_eng.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Splitting "sol,luna" gives two entries. An empty word string gives one empty entry.
		String[] wordStringArray = wordString.split(",");
		String[] wordStringArrayEng = wordStringEng.split(",");
		Log.e("gameString..",gameString+" ");
		Log.e("gameStringEng..",gameStringEng+" ");
		charArray = gameString.toCharArray();
		charArrayEng = gameStringEng.toCharArray();
		Log.e("chararray..",charArray.length+" ");
		Log.e("chararrayEng..",charArrayEng.length+" ");

		// Storing String array into wordList

		wordList = new Vector<String>();
		for (i = 0; i < wordStringArray.length; i++) {
			wordList.add(wordStringArray[i]);
		}
		wordListEng = new Vector<String>();
		for (i = 0; i < wordStringArrayEng.length; i++) {
			wordListEng.add(wordStringArrayEng[i]);
		}
		// A daily grid read from the theme file leaves the classic puzzle counter where it is.
		if(GameScreen.GAME_TYPE == GameScreen.DAILY)
			return;
  		// GAME_COUNT records the index just used, and the counter moves on to the next puzzle for
  		// this theme.
  		RefrenceWrapper.getRefrenceWrapper(act).addRecordStore(act ,"GAME_COUNT", _counteridx+"");
		int incrementValue = _counteridx+1;
		RefrenceWrapper.getRefrenceWrapper(act).setGridCounterIndex(
				act, incrementValue, theme);

	}
	
	private Object checkStorage(String string, Activity mContext) {
		RefrenceWrapper refer_wrapper = RefrenceWrapper.getRefrenceWrapper(mContext);
		return refer_wrapper.storage.getRecordObject(string);
	}


	public ArrayList<WordInfoBean> wordInformation(){
		return word_Info;
	}
	public void getGame(int row, int col, Activity act, int len,String theme,int indexFromGamePool){
		Log.e("get game..", theme +" ");
		Log.e("counter index...", indexFromGamePool +" ");
		if(indexFromGamePool >= totalGame){
			indexFromGamePool = 0;
		}
		BufferedReader reader = null;
		String gameString = "";
		String wordString = ""; 
		String mLine = "";

		int i = 0;
		try {
			String filename = "games_" + col +"x"+ row +"_"+ theme+".txt";
			reader = new BufferedReader(new InputStreamReader(
					act.getAssets().open(filename), "UTF-8"));
			Log.e("filename...", filename+"..index..."+indexFromGamePool);
			while (true) {
				mLine = reader.readLine();
				if (i == (indexFromGamePool * 2)) {
					gameString = mLine;
				} else if (i == (indexFromGamePool * 2 + 1)) {
					wordString = mLine;
					break;
				}
				i++;
				if (mLine == null) {
					break;
				}
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (reader != null) {
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		String[] wordStringArray = wordString.split(",");
		Log.e("gameString..",gameString+" ");
		charArray = gameString.toCharArray();
		wordList = new Vector<String>();
		for (i = 0; i < wordStringArray.length; i++) {
			wordList.add(wordStringArray[i]);
		}
		wordListEng = new Vector<String>();
		// There is no second-theme file here, so wordListEng is filled with the same words as
		// wordList.
		for (i = 0; i < wordStringArray.length; i++) {
			wordListEng.add(wordStringArray[i]);
		}
	}
}
