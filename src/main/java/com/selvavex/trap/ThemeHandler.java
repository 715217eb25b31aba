/*
 * Builds and keeps the list of word-search themes from a fixed array of English category names,
 * their localized labels read from string resources in the constructor, and hints read from the
 * Wrd.txt asset. getcurrentThemeVector loads the saved theme list from storage. On first run it
 * calls initTheme, which builds the list and saves it under THEMES, and then it derives the list
 * of added themes, saved under TRUE_THEMES. Whether a theme starts added, locked or present at all
 * depends on its position in categories and on the StoreType flags. The constructor must run
 * before initTheme, since initTheme reads categoriesLocalized by position.
 */
package com.selvavex.trap;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;
import android.widget.ImageView;

import com.dorderel.wordsearchspanish.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class ThemeHandler {

    /**
     * Number of leading categories that start added; in default builds every later category starts
     * locked.
     */
    public static int max_themes = 15;
    RefrenceWrapper refrenceWrapper;

    /**
     * Full theme list, null until getcurrentThemeVector first fills it.
     */
    public Vector<Theme> currentThemeVector;
    /**
     * Subset of the full list with the added flag set; when built here it holds the same Theme
     * objects as currentThemeVector.
     */
    public Vector<Theme> currentTrueThemeVector;
    /**
     * Word to hint, filled from Wrd.txt by initTheme; a later line with the same word replaces the
     * earlier hint.
     */
    Hashtable<String, String> wordHash = new Hashtable<>();
    Activity act;
    public String[] categoriesLocalized;
    /**
     * English names; the position of each decides its localized label, its two-digit index and its
     * starting state in initTheme.
     */
    public String[] categories = {"Christmas", "New Year", "Dictionary", "Kids", "Hollywood", "Actors",
            "Automobiles", "Movies", "Sports", "Girl Names", "Boy Names", "Body Parts", "Fruits", "Animals",
            "Actresses", "Music", "Business", "Tennis", "Basketball", "Olympics", "Valentine day",
            "Technology", "Science", "Places", "Cartoons", "Cars", "Famous Brands", "Birds", "Astronomy",
            "Space", "Gadgets", "Politicians", "Nature", "Flowers", "Colors", "Transportation",
            "Weapons", "World Countries", "Country Capitals", "Musical Instruments", "Religion",
            "Companies", "Geography", "Universities", "Beverages", "Landmarks", "Medicine", "Halloween",
            "Math", "Education", "Fashion", "Vegetables"};

    /**
     * The constructor overwrites this default with Actors.
     */
    public String currentThemeName = "Dictionary";

    public ThemeHandler(RefrenceWrapper refrenceWrapper, Activity act) {
        this.refrenceWrapper = refrenceWrapper;
        this.act = act;

        Resources res = act.getResources();

        // One slot per entry of categories, filled in the same order. A new category needs a
        // string below and an entry at the same position in categories.
        categoriesLocalized = new String[categories.length];

        currentThemeName = "Actors";
        categoriesLocalized[0] = res.getString(R.string.christmas);
        Log.e(".." + categoriesLocalized[0], "category");
        categoriesLocalized[1] = res.getString(R.string.newyear);
        categoriesLocalized[2] = res.getString(R.string.dict);
        categoriesLocalized[3] = res.getString(R.string.kids);
        categoriesLocalized[4] = res.getString(R.string.holly);
        categoriesLocalized[5] = res.getString(R.string.actors);
        categoriesLocalized[6] = res.getString(R.string.automobiles);
        categoriesLocalized[7] = res.getString(R.string.movies);
        categoriesLocalized[8] = res.getString(R.string.sports);
        categoriesLocalized[9] = res.getString(R.string.girlnames);
        categoriesLocalized[10] = res.getString(R.string.boynames);
        categoriesLocalized[11] = res.getString(R.string.bodyparts);
        categoriesLocalized[12] = res.getString(R.string.fruits);
        categoriesLocalized[13] = res.getString(R.string.animals);
        categoriesLocalized[14] = res.getString(R.string.actresses);
        categoriesLocalized[15] = res.getString(R.string.music);
        categoriesLocalized[16] = res.getString(R.string.business);
        categoriesLocalized[17] = res.getString(R.string.tennis);
        categoriesLocalized[18] = res.getString(R.string.basketball);
        categoriesLocalized[19] = res.getString(R.string.olympics);
        categoriesLocalized[20] = res.getString(R.string.valentine);
        categoriesLocalized[21] = res.getString(R.string.tech);
        categoriesLocalized[22] = res.getString(R.string.science);
        categoriesLocalized[23] = res.getString(R.string.places);
        categoriesLocalized[24] = res.getString(R.string.cartoons);
        categoriesLocalized[25] = res.getString(R.string.cars);
        categoriesLocalized[26] = res.getString(R.string.brands);
        categoriesLocalized[27] = res.getString(R.string.birds);
        categoriesLocalized[28] = res.getString(R.string.astronomy);
        categoriesLocalized[29] = res.getString(R.string.space);
        categoriesLocalized[30] = res.getString(R.string.gadgets);
        categoriesLocalized[31] = res.getString(R.string.politicians);
        categoriesLocalized[32] = res.getString(R.string.nature);
        categoriesLocalized[33] = res.getString(R.string.flowers);
        categoriesLocalized[34] = res.getString(R.string.colors);
        categoriesLocalized[35] = res.getString(R.string.transport);
        categoriesLocalized[36] = res.getString(R.string.weapons);
        categoriesLocalized[37] = res.getString(R.string.world);
        categoriesLocalized[38] = res.getString(R.string.country);
        categoriesLocalized[39] = res.getString(R.string.msicalinstruments);
        categoriesLocalized[40] = res.getString(R.string.religion);
        categoriesLocalized[41] = res.getString(R.string.companies);
        categoriesLocalized[42] = res.getString(R.string.geography);
        categoriesLocalized[43] = res.getString(R.string.uni);
        categoriesLocalized[44] = res.getString(R.string.beverages);
        categoriesLocalized[45] = res.getString(R.string.landmarks);
        categoriesLocalized[46] = res.getString(R.string.medicine);
        categoriesLocalized[47] = res.getString(R.string.halloween);
        categoriesLocalized[48] = res.getString(R.string.math);
        categoriesLocalized[49] = res.getString(R.string.education);
        categoriesLocalized[50] = res.getString(R.string.fashion);
        categoriesLocalized[51] = res.getString(R.string.vegetables);

        // Two-digit index string for each category name
        index = new HashMap<>();
        // Example: Kids at position 3 maps to "03" and Tennis at 17 maps to "17"; the padding
        // gives two digits only while there are fewer than 100 categories.
        for (int i = 0; i < categories.length; i++) {
            if (i < 10)
                index.put(categories[i], "0" + i);
            else
                index.put(categories[i], "" + i);
        }


    }

    /**
     * Returns the full list and fills both lists on the first call; whatever storage returns under
     * these keys is cast as a Vector of Theme.
     */
    public Vector getcurrentThemeVector() {
        if (currentThemeVector == null) {
            Object obj = refrenceWrapper.storage.getRecordObject("THEMES");
            Log.e("obj", "" + obj);
            if (obj != null) {
                currentThemeVector = (Vector) obj;
            } else {
                initTheme();
            }
        }

        // When initTheme ran just above, it has already filled currentTrueThemeVector, so this
        // block is skipped and TRUE_THEMES is not written in that call.
        if (currentTrueThemeVector == null) {
            Object obj = refrenceWrapper.storage.getRecordObject("TRUE_THEMES");
            if (obj != null) {
                currentTrueThemeVector = (Vector) obj;
            } else {
                currentTrueThemeVector = new Vector<Theme>();
                // With no saved copy, the added subset is rebuilt from the full list and then
                // saved.
                for (int i = 0; i < currentThemeVector.size(); i++) {
                    if (currentThemeVector.get(i).added) {
                        currentTrueThemeVector.add(currentThemeVector.get(i));
                    }
                }
                refrenceWrapper.storage.addRecordStore("TRUE_THEMES", currentTrueThemeVector);
            }
        }
        return currentThemeVector;
    }

    /**
     * Builds the full list from scratch: reads the hints, creates one Theme per distinct category
     * in array order, appends the added ones to currentTrueThemeVector, and saves the full list
     * under THEMES.
     */
    public void initTheme() {
        Vector<String> unique = new Vector<>();
        currentThemeVector = new Vector<Theme>();

        try {

            // An IOException here or while reading is only printed; the themes are still built,
            // and any category without a hint uses its English name as description.
            BufferedReader br = new BufferedReader(new InputStreamReader(act.getAssets().open("Wrd.txt"), "UTF-8"));

            while (true) {
                String line = br.readLine();

                if (line == null) {
                    break;
                }
                // Every period is removed before splitting, so "Kids - Words for children." gives
                // word "Kids" and hint "Words for children".
                line = line.replace(".", "").trim();

                String word = line.split("-")[0].trim();
                // A line with no dash splits into one element, so this index throws
                // ArrayIndexOutOfBoundsException, which the IOException catch does not handle; a
                // hint with a second dash keeps only the text before it.
                String hint = line.split("-")[1].trim();

                Log.e("word..." + word, "hint..." + hint);
                wordHash.put(word, hint);
                Log.e("get hint.", wordHash.get("Kids")+" ");
            }
            br.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < categories.length; i++) {
            // unique skips a name that appears twice in categories, so only its first occurrence
            // becomes a theme.
            if (!unique.contains(categories[i])) {
                boolean locked = false;
                boolean added = false;
                String description = categories[i];
                Log.e(categories[i] + "..", wordHash.get(categories[i]) + "..");
                Log.e("word...len", categories[i].length() + " ");
                // The hint replaces the description only when its word matches the English
                // category name exactly.
                if (wordHash.get(categories[i]) != null) {
                    description = wordHash.get(categories[i]);
                }

                // The first max_themes categories start added. In other builds the rest are locked;
                // AMAZON and SAMSUNG builds leave them unlocked but not added.
                if (StoreType.AMAZON||StoreType.SAMSUNG) {
                    if (i < max_themes) {
                        added = true;
                    }

                } else {
                    if (i < max_themes) {
                        added = true;
                    } else {
                        locked = true;
                    }
                }

                Log.e("cate..", categories[i] + "...desc.." + description);

                // Amazon builds keep only positions 0 to 19: Tennis at 17 stays, unlocked and not
                // added, while Valentine day at 20 is dropped and never recorded in unique.
                if (StoreType.AMAZON) {
                    if (i > 19)
                        continue;
                }
                // The localized label comes from the same position i, so categoriesLocalized must
                // already be filled.
                Theme theme = new Theme(categories[i], categoriesLocalized[i], description, 0, added, locked);

                currentThemeVector.add(theme);
                unique.add(categories[i]);
            }
        }

        Log.e("num of categories...", currentThemeVector.size() + " ");

        // If the list already exists, the added themes are appended to what it holds.
        if (currentTrueThemeVector == null)
            currentTrueThemeVector = new Vector<Theme>();

        for (int i = 0; i < currentThemeVector.size(); i++) {
            if (currentThemeVector.get(i).added) {
                currentTrueThemeVector.add(currentThemeVector.get(i));
            }
        }
        // Only the full list is saved here.
        refrenceWrapper.storage.addRecordStore("THEMES", currentThemeVector);
    }

    /**
     * Locked takes precedence, so a theme that is both locked and added shows the lock icon.
     */
    public void setCheckBox(Theme theme, ImageView iconBox) {
        if (theme.isLocked()) {
            iconBox.setImageResource(R.drawable.lock);
        } else if (theme.added) {
            iconBox.setImageResource(R.drawable.checkboxactive_new);
        } else {
            iconBox.setImageResource(R.drawable.check_box_new);
        }
    }

    /**
     * English category name to two-digit position string, filled in the constructor.
     */
    HashMap<String, String> index;

    /**
     * The parameter shadows the map field; an index outside 0 to 51 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getThemeName(int index) {
        return categories[index];
    }

    /**
     * Takes the English name, not the localized label; an unknown name returns null.
     */
    public String getThemeIndex(String themeName) {
        return index.get(themeName);
    }

}
