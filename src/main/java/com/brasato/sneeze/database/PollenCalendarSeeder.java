/*
 * Fills the pollen category table for the country stored under pref_pollen_calendar_country in the
 * sneeze_preference file, using "DE" when no value is stored. populateDatabase asks
 * PollenCategoryDao for the highest stored version for that country. On 0 it writes the base
 * calendar and then the extra categories; on 1 it writes only the extra categories.
 * isSeedingNeeded makes the same 0-or-1 test without writing anything. Each database step opens
 * its own SneezeDbHelper and closes it before the next one opens, and only "DE" and "UK" have
 * rows, so any other country string leads to no inserts.
 */
package com.brasato.sneeze.database;

import android.content.Context;
import com.brasato.sneeze.category.PollenCategoryDao;

/**
 * Holds only static methods and no fields, so the database and the preference file are the only
 * shared state, and each call reads both again. The row data sits inline as insertCategory calls.
 * There are twelve calls per pollen type, one for each index 0 to 11, and each carries a level
 * that is between 0 and 3 in every row written here.
 */
public final class PollenCalendarSeeder {

	/**
	 * Brings the stored calendar up to date for the current country. The order of steps matters:
	 * the base rows are written and their helper is closed before insertOtherPollenCategories
	 * runs, because that method opens a helper of its own. For a stored version other than 0 or 1
	 * the method returns without touching the database. Once getMaxVersion reports another value,
	 * calling it again does nothing.
	 */
	public static void populateDatabase(final Context context) {

		// The country is read here only to choose which version to query. The same key and default
		// are read again below before any insert. Example: with no stored preference, both reads
		// give "DE", so the German branch runs.
		final String storedCountry = context.getSharedPreferences("sneeze_preference",
				Context.MODE_PRIVATE).getString(
				"pref_pollen_calendar_country",
				"DE");

		// check last version

		SneezeDbHelper adapter = new SneezeDbHelper(context);
		// The helper is opened before PollenCategoryDao queries through it. It is closed right
		// after this one query, so it is not left open while the seeding helper is in use.
		adapter.open();

		// This result drives the whole method: 0 takes the full path, 1 takes only the
		// extra-category path, and any other value does nothing. isSeedingNeeded makes the same
		// test, so for a given stored value the two methods agree on whether work is due.
		int maxVersion = PollenCategoryDao.getMaxVersion(adapter, storedCountry);

		// The helper is closed before any branch runs. Each path that writes opens a fresh helper
		// rather than reusing this one.
		adapter.close();

		// version 0: seed the base calendar and then the other categories;
		// version 1: only the other categories are still missing
		if (maxVersion == 0) {

			// Reads the same preference with the same default instead of reusing storedCountry.
			// The two values agree unless the preference changes between the reads, and the rows
			// below are stored under this second value.
			final String country = context
					.getSharedPreferences(
							"sneeze_preference",
							Context.MODE_PRIVATE)
					.getString(
							"pref_pollen_calendar_country",
							"DE");

			// A second helper, used for every base-calendar insert in both country branches and
			// closed only after the last of them.
			SneezeDbHelper adapterInit = new SneezeDbHelper(context);
			// Must be open before the first insertCategory call below. The DE and UK checks are
			// separate ifs, and a string cannot equal both, so at most one of the two blocks
			// writes through this helper.
			adapterInit.open();

			// Germany

			if (country.equals("DE")) {

				// Germany's base calendar has 16 pollen types, each written once for each index 0
				// through 11, giving 192 rows grouped by index. Each call passes the index, the
				// country, the type's label, a key made of category_pollen_ plus the lowercased
				// constant name, and a level. Index 0 gives hazel and alder level 1 and every
				// other type 0.
				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 1);

				// Alder follows the same sequence as hazel across the whole German set: 1, 2, 3,
				// 2, 1, then 0 for indexes 5 to 10, and 1 again at index 11.
				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 1);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 0);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 0);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 0);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.HORNBEAM.getLabel(),
						"category_pollen_hornbeam", 0);

				// German birch traced over the indexes reads 0, 1, 2, 3, 2, 1, 1, then 0 from
				// index 7 to 11. It peaks one index later than hazel and alder.
				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 0);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.BEECH.getLabel(),
						"category_pollen_beech", 0);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 0);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 0);

				// German grass traced over all twelve indexes reads 0, 0, 0, 1, 3, 3, 3, 2, 2, 1,
				// 1, 0. That makes it the longest run at level 3 among the base German types.
				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 0);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 0);

				// Rye is a short peak in the German set: 0 at indexes 0 to 2, then 1, 2, 3, 1, and
				// 0 again from index 7 onward.
				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.RYE.getLabel(),
						"category_pollen_rye", 0);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 0);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 0);

				// Ambrosia is the last type in each German index group. It reads 0 for indexes 0
				// to 4, then 1, 1, 3, 3, 1, 1, and 0 at index 11.
				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.AMBROSIA.getLabel(),
						"category_pollen_ambrosia", 0);

				// Index 1: hazel and alder rise to 2, and poplar, willow, ash, hornbeam and birch
				// start at 1. Beech through ambrosia stay 0. Hazel traced so far reads 1 at index
				// 0 and 2 here.
				PollenCategoryDao.insertCategory(adapterInit, 1,
						country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 2);

				PollenCategoryDao.insertCategory(adapterInit, 1,
						country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 2);

				PollenCategoryDao.insertCategory(adapterInit, 1,
						country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 1);

				PollenCategoryDao.insertCategory(adapterInit, 1,
						country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 1);

				PollenCategoryDao.insertCategory(adapterInit, 1,
						country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 1);

				PollenCategoryDao.insertCategory(adapterInit, 1,
						country,
						PollenType.HORNBEAM.getLabel(),
						"category_pollen_hornbeam", 1);

				PollenCategoryDao.insertCategory(adapterInit, 1,
						country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 1);

				PollenCategoryDao.insertCategory(adapterInit, 1,
						country,
						PollenType.BEECH.getLabel(),
						"category_pollen_beech", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1,
						country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1,
						country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1,
						country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1,
						country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1,
						country,
						PollenType.RYE.getLabel(),
						"category_pollen_rye", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1,
						country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1,
						country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1,
						country,
						PollenType.AMBROSIA.getLabel(),
						"category_pollen_ambrosia", 0);

				// Index 2 is where the early trees peak. Hazel, alder, poplar and willow all take
				// 3; ash and birch take 2; hornbeam, beech and oak take 1. Pine and every herb and
				// grass row remain 0, and hazel's trace continues 1, 2, 3.
				PollenCategoryDao.insertCategory(adapterInit, 2,
						country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 3);

				PollenCategoryDao.insertCategory(adapterInit, 2,
						country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 3);

				PollenCategoryDao.insertCategory(adapterInit, 2,
						country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 3);

				PollenCategoryDao.insertCategory(adapterInit, 2,
						country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 3);

				PollenCategoryDao.insertCategory(adapterInit, 2,
						country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 2);

				PollenCategoryDao.insertCategory(adapterInit, 2,
						country,
						PollenType.HORNBEAM.getLabel(),
						"category_pollen_hornbeam", 1);

				PollenCategoryDao.insertCategory(adapterInit, 2,
						country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 2);

				PollenCategoryDao.insertCategory(adapterInit, 2,
						country,
						PollenType.BEECH.getLabel(),
						"category_pollen_beech", 1);

				PollenCategoryDao.insertCategory(adapterInit, 2,
						country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 1);

				PollenCategoryDao.insertCategory(adapterInit, 2,
						country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 0);

				PollenCategoryDao.insertCategory(adapterInit, 2,
						country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 0);

				PollenCategoryDao.insertCategory(adapterInit, 2,
						country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 0);

				PollenCategoryDao.insertCategory(adapterInit, 2,
						country,
						PollenType.RYE.getLabel(),
						"category_pollen_rye", 0);

				PollenCategoryDao.insertCategory(adapterInit, 2,
						country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 0);

				PollenCategoryDao.insertCategory(adapterInit, 2,
						country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 0);

				PollenCategoryDao.insertCategory(adapterInit, 2,
						country,
						PollenType.AMBROSIA.getLabel(),
						"category_pollen_ambrosia", 0);

				// Index 3: hazel and alder fall back to 2, while poplar, willow, ash, hornbeam and
				// birch sit at 3. Beech and oak rise to 2, and pine, grass, plantain, rye and
				// nettle appear at 1. Mugwort and ambrosia are still 0, and hazel reads 1, 2, 3, 2
				// over indexes 0 to 3.
				PollenCategoryDao.insertCategory(adapterInit, 3,
						country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 2);

				PollenCategoryDao.insertCategory(adapterInit, 3,
						country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 2);

				PollenCategoryDao.insertCategory(adapterInit, 3,
						country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 3);

				PollenCategoryDao.insertCategory(adapterInit, 3,
						country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 3);

				PollenCategoryDao.insertCategory(adapterInit, 3,
						country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 3);

				PollenCategoryDao.insertCategory(adapterInit, 3,
						country,
						PollenType.HORNBEAM.getLabel(),
						"category_pollen_hornbeam", 3);

				PollenCategoryDao.insertCategory(adapterInit, 3,
						country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 3);

				PollenCategoryDao.insertCategory(adapterInit, 3,
						country,
						PollenType.BEECH.getLabel(),
						"category_pollen_beech", 2);

				PollenCategoryDao.insertCategory(adapterInit, 3,
						country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 2);

				PollenCategoryDao.insertCategory(adapterInit, 3,
						country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 1);

				PollenCategoryDao.insertCategory(adapterInit, 3,
						country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 1);

				PollenCategoryDao.insertCategory(adapterInit, 3,
						country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 1);

				PollenCategoryDao.insertCategory(adapterInit, 3,
						country,
						PollenType.RYE.getLabel(),
						"category_pollen_rye", 1);

				PollenCategoryDao.insertCategory(adapterInit, 3,
						country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 1);

				PollenCategoryDao.insertCategory(adapterInit, 3,
						country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 0);

				PollenCategoryDao.insertCategory(adapterInit, 3,
						country,
						PollenType.AMBROSIA.getLabel(),
						"category_pollen_ambrosia", 0);

				// Index 4: beech, oak, pine and grass reach 3. Willow, ash, birch, plantain, rye
				// and nettle are 2, and hazel, alder, poplar, hornbeam and mugwort are 1. Ambrosia
				// is 0, and grass traced from index 0 reads 0, 0, 0, 1, 3.
				PollenCategoryDao.insertCategory(adapterInit, 4,
						country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 1);

				PollenCategoryDao.insertCategory(adapterInit, 4,
						country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 1);

				PollenCategoryDao.insertCategory(adapterInit, 4,
						country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 1);

				PollenCategoryDao.insertCategory(adapterInit, 4,
						country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 2);

				PollenCategoryDao.insertCategory(adapterInit, 4,
						country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 2);

				PollenCategoryDao.insertCategory(adapterInit, 4,
						country,
						PollenType.HORNBEAM.getLabel(),
						"category_pollen_hornbeam", 1);

				PollenCategoryDao.insertCategory(adapterInit, 4,
						country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 2);

				PollenCategoryDao.insertCategory(adapterInit, 4,
						country,
						PollenType.BEECH.getLabel(),
						"category_pollen_beech", 3);

				PollenCategoryDao.insertCategory(adapterInit, 4,
						country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 3);

				PollenCategoryDao.insertCategory(adapterInit, 4,
						country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 3);

				PollenCategoryDao.insertCategory(adapterInit, 4,
						country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 3);

				PollenCategoryDao.insertCategory(adapterInit, 4,
						country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 2);

				PollenCategoryDao.insertCategory(adapterInit, 4,
						country,
						PollenType.RYE.getLabel(),
						"category_pollen_rye", 2);

				PollenCategoryDao.insertCategory(adapterInit, 4,
						country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 2);

				PollenCategoryDao.insertCategory(adapterInit, 4,
						country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 1);

				PollenCategoryDao.insertCategory(adapterInit, 4,
						country,
						PollenType.AMBROSIA.getLabel(),
						"category_pollen_ambrosia", 0);

				// Index 5: hazel, alder and poplar drop to 0. Grass, plantain, rye and nettle are
				// at 3, pine and mugwort at 2, and ambrosia first appears at 1. Willow, ash,
				// hornbeam, birch, beech and oak all stand at 1.
				PollenCategoryDao.insertCategory(adapterInit, 5,
						country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 0);

				PollenCategoryDao.insertCategory(adapterInit, 5,
						country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 0);

				PollenCategoryDao.insertCategory(adapterInit, 5,
						country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 0);

				PollenCategoryDao.insertCategory(adapterInit, 5,
						country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 1);

				PollenCategoryDao.insertCategory(adapterInit, 5,
						country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 1);

				PollenCategoryDao.insertCategory(adapterInit, 5,
						country,
						PollenType.HORNBEAM.getLabel(),
						"category_pollen_hornbeam", 1);

				PollenCategoryDao.insertCategory(adapterInit, 5,
						country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 1);

				PollenCategoryDao.insertCategory(adapterInit, 5,
						country,
						PollenType.BEECH.getLabel(),
						"category_pollen_beech", 1);

				PollenCategoryDao.insertCategory(adapterInit, 5,
						country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 1);

				PollenCategoryDao.insertCategory(adapterInit, 5,
						country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 2);

				PollenCategoryDao.insertCategory(adapterInit, 5,
						country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 3);

				PollenCategoryDao.insertCategory(adapterInit, 5,
						country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 3);

				PollenCategoryDao.insertCategory(adapterInit, 5,
						country,
						PollenType.RYE.getLabel(),
						"category_pollen_rye", 3);

				PollenCategoryDao.insertCategory(adapterInit, 5,
						country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 3);

				PollenCategoryDao.insertCategory(adapterInit, 5,
						country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 2);

				PollenCategoryDao.insertCategory(adapterInit, 5,
						country,
						PollenType.AMBROSIA.getLabel(),
						"category_pollen_ambrosia", 1);

				// Index 6: hazel through hornbeam are 0, and beech is 0, while birch and oak still
				// hold 1. Grass, plantain and nettle stay at 3, and pine and mugwort at 2. Rye
				// drops from 3 to 1 and ambrosia keeps 1.
				PollenCategoryDao.insertCategory(adapterInit, 6,
						country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 0);

				PollenCategoryDao.insertCategory(adapterInit, 6,
						country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 0);

				PollenCategoryDao.insertCategory(adapterInit, 6,
						country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 0);

				PollenCategoryDao.insertCategory(adapterInit, 6,
						country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 0);

				PollenCategoryDao.insertCategory(adapterInit, 6,
						country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 0);

				PollenCategoryDao.insertCategory(adapterInit, 6,
						country,
						PollenType.HORNBEAM.getLabel(),
						"category_pollen_hornbeam", 0);

				PollenCategoryDao.insertCategory(adapterInit, 6,
						country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 1);

				PollenCategoryDao.insertCategory(adapterInit, 6,
						country,
						PollenType.BEECH.getLabel(),
						"category_pollen_beech", 0);

				PollenCategoryDao.insertCategory(adapterInit, 6,
						country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 1);

				PollenCategoryDao.insertCategory(adapterInit, 6,
						country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 2);

				PollenCategoryDao.insertCategory(adapterInit, 6,
						country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 3);

				PollenCategoryDao.insertCategory(adapterInit, 6,
						country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 3);

				PollenCategoryDao.insertCategory(adapterInit, 6,
						country,
						PollenType.RYE.getLabel(),
						"category_pollen_rye", 1);

				PollenCategoryDao.insertCategory(adapterInit, 6,
						country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 3);

				PollenCategoryDao.insertCategory(adapterInit, 6,
						country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 2);

				PollenCategoryDao.insertCategory(adapterInit, 6,
						country,
						PollenType.AMBROSIA.getLabel(),
						"category_pollen_ambrosia", 1);

				// Index 7: every tree from hazel to oak is 0 and pine is 1. Grass is 2 and rye 0,
				// while plantain, nettle, mugwort and ambrosia are at 3. Grass across indexes 4 to
				// 7 reads 3, 3, 3, 2.
				PollenCategoryDao.insertCategory(adapterInit, 7,
						country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7,
						country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7,
						country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7,
						country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7,
						country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7,
						country,
						PollenType.HORNBEAM.getLabel(),
						"category_pollen_hornbeam", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7,
						country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7,
						country,
						PollenType.BEECH.getLabel(),
						"category_pollen_beech", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7,
						country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7,
						country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 1);

				PollenCategoryDao.insertCategory(adapterInit, 7,
						country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 2);

				PollenCategoryDao.insertCategory(adapterInit, 7,
						country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 3);

				PollenCategoryDao.insertCategory(adapterInit, 7,
						country,
						PollenType.RYE.getLabel(),
						"category_pollen_rye", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7,
						country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 3);

				PollenCategoryDao.insertCategory(adapterInit, 7,
						country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 3);

				PollenCategoryDao.insertCategory(adapterInit, 7,
						country,
						PollenType.AMBROSIA.getLabel(),
						"category_pollen_ambrosia", 3);

				// Index 8: every tree, pine included, is 0. Grass, plantain, nettle and mugwort
				// are 2 and rye is 0. Ambrosia stays at 3 and is the only German base type at that
				// level here.
				PollenCategoryDao.insertCategory(adapterInit, 8,
						country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8,
						country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8,
						country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8,
						country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8,
						country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8,
						country,
						PollenType.HORNBEAM.getLabel(),
						"category_pollen_hornbeam", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8,
						country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8,
						country,
						PollenType.BEECH.getLabel(),
						"category_pollen_beech", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8,
						country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8,
						country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8,
						country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 2);

				PollenCategoryDao.insertCategory(adapterInit, 8,
						country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 2);

				PollenCategoryDao.insertCategory(adapterInit, 8,
						country,
						PollenType.RYE.getLabel(),
						"category_pollen_rye", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8,
						country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 2);

				PollenCategoryDao.insertCategory(adapterInit, 8,
						country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 2);

				PollenCategoryDao.insertCategory(adapterInit, 8,
						country,
						PollenType.AMBROSIA.getLabel(),
						"category_pollen_ambrosia", 3);

				// Index 9: all trees and rye are 0. Grass, plantain, nettle, mugwort and ambrosia
				// are all at 1. German nettle over indexes 3 to 9 reads 1, 2, 3, 3, 3, 2, 1.
				PollenCategoryDao.insertCategory(adapterInit, 9,
						country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9,
						country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9,
						country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9,
						country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9,
						country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9,
						country,
						PollenType.HORNBEAM.getLabel(),
						"category_pollen_hornbeam", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9,
						country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9,
						country,
						PollenType.BEECH.getLabel(),
						"category_pollen_beech", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9,
						country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9,
						country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9,
						country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 1);

				PollenCategoryDao.insertCategory(adapterInit, 9,
						country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 1);

				PollenCategoryDao.insertCategory(adapterInit, 9,
						country,
						PollenType.RYE.getLabel(),
						"category_pollen_rye", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9,
						country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 1);

				PollenCategoryDao.insertCategory(adapterInit, 9,
						country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 1);

				PollenCategoryDao.insertCategory(adapterInit, 9,
						country,
						PollenType.AMBROSIA.getLabel(),
						"category_pollen_ambrosia", 1);

				// Index 10: only grass, nettle and ambrosia keep level 1. Plantain, rye, mugwort
				// and every tree are 0, and grass over indexes 8 to 10 reads 2, 1, 1.
				PollenCategoryDao.insertCategory(adapterInit, 10,
						country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10,
						country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10,
						country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10,
						country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10,
						country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10,
						country,
						PollenType.HORNBEAM.getLabel(),
						"category_pollen_hornbeam", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10,
						country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10,
						country,
						PollenType.BEECH.getLabel(),
						"category_pollen_beech", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10,
						country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10,
						country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10,
						country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 1);

				PollenCategoryDao.insertCategory(adapterInit, 10,
						country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10,
						country,
						PollenType.RYE.getLabel(),
						"category_pollen_rye", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10,
						country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 1);

				PollenCategoryDao.insertCategory(adapterInit, 10,
						country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10,
						country,
						PollenType.AMBROSIA.getLabel(),
						"category_pollen_ambrosia", 1);

				// Index 11 closes the German base set. Hazel and alder return to 1, matching their
				// index 0 rows, and the other 14 types are 0. Hazel's full sequence over indexes 0
				// to 11 is 1, 2, 3, 2, 1, 0, 0, 0, 0, 0, 0, 1.
				PollenCategoryDao.insertCategory(adapterInit, 11,
						country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 1);

				PollenCategoryDao.insertCategory(adapterInit, 11,
						country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 1);

				PollenCategoryDao.insertCategory(adapterInit, 11,
						country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11,
						country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11,
						country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11,
						country,
						PollenType.HORNBEAM.getLabel(),
						"category_pollen_hornbeam", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11,
						country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11,
						country,
						PollenType.BEECH.getLabel(),
						"category_pollen_beech", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11,
						country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11,
						country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11,
						country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11,
						country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11,
						country,
						PollenType.RYE.getLabel(),
						"category_pollen_rye", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11,
						country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11,
						country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 0);

				// Last of the 192 German base rows. Nothing else follows in this branch, so the UK
				// check below is reached with no further writes.
				PollenCategoryDao.insertCategory(adapterInit, 11,
						country,
						PollenType.AMBROSIA.getLabel(),
						"category_pollen_ambrosia", 0);
			}

			// UK

			if (country.equals("UK")) {

				// The United Kingdom base calendar has 18 types with twelve rows each, 216 rows in
				// all. Compared with the German list it adds yew, elm, plane, oil seed rape, lime
				// and dock, and it has no hornbeam, beech, rye or ambrosia. Index 0 gives hazel
				// and yew level 1, alder 2, and the rest 0.
				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 1);

				// UK yew reads 1, 2, 3, 2 over indexes 0 to 3 and then 0 for the rest of the year,
				// the same early curve as UK hazel.
				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.YEW.getLabel(),
						"category_pollen_yew", 1);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 2);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.ELM.getLabel(),
						"category_pollen_elm", 0);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 0);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 0);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 0);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 0);

				// UK plane is 0 at indexes 0 and 1, then 1, 2, 3 at indexes 2 to 4, and 0 from
				// index 5 onward, so its single peak sits at index 4.
				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.PLANE.getLabel(),
						"category_pollen_plane", 0);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 0);

				// The key keeps the underscores of the constant name: OIL_SEED_RAPE becomes
				// category_pollen_oil_seed_rape. Any new type has to follow the same lowercased
				// pattern for its key and label to stay in step.
				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.OIL_SEED_RAPE.getLabel(),
						"category_pollen_oil_seed_rape", 0);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 0);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 0);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 0);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.LIME.getLabel(),
						"category_pollen_lime", 0);

				// UK nettle is 0 for indexes 0 to 3 and then reads 1, 2, 3, 3, 2 over indexes 4 to
				// 8. It is 0 again for indexes 9 to 11.
				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 0);

				// UK dock is 0 until index 4 and then reads 2, 3, 1 at indexes 5 to 7. It is 0
				// from index 8 onward.
				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.DOCK.getLabel(),
						"category_pollen_dock", 0);

				PollenCategoryDao.insertCategory(adapterInit, 0,
						country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 0);

				// Index 1: hazel, yew and alder are at 2, and elm and willow at 1. Every other
				// type is 0. Alder runs higher here than in the German rows, with 2 at both index
				// 0 and index 1.
				PollenCategoryDao.insertCategory(adapterInit, 1,
						country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 2);

				PollenCategoryDao.insertCategory(adapterInit, 1,
						country,
						PollenType.YEW.getLabel(),
						"category_pollen_yew", 2);

				PollenCategoryDao.insertCategory(adapterInit, 1
						, country
						, PollenType.ALDER.getLabel()
						, "category_pollen_alder", 2);

				PollenCategoryDao.insertCategory(adapterInit, 1
						, country,
						PollenType.ELM.getLabel(),
						"category_pollen_elm", 1);

				PollenCategoryDao.insertCategory(adapterInit, 1
						, country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 1);

				PollenCategoryDao.insertCategory(adapterInit, 1
						, country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1
						, country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1
						, country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1
						, country,
						PollenType.PLANE.getLabel(),
						"category_pollen_plane", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1
						, country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1
						, country,
						PollenType.OIL_SEED_RAPE.getLabel(),
						"category_pollen_oil_seed_rape", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1
						, country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1
						, country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1
						, country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1
						, country,
						PollenType.LIME.getLabel(),
						"category_pollen_lime", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1
						, country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1
						, country,
						PollenType.DOCK.getLabel(),
						"category_pollen_dock", 0);

				PollenCategoryDao.insertCategory(adapterInit, 1
						, country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 0);

				// Index 2: hazel, yew, alder, elm and willow are at 3, poplar at 2, and birch, ash
				// and plane at 1. Oak and all later types remain 0. Hazel over indexes 0 to 2
				// reads 1, 2, 3, the same rise as in the German rows.
				PollenCategoryDao.insertCategory(adapterInit, 2
						, country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 3);

				PollenCategoryDao.insertCategory(adapterInit, 2
						, country,
						PollenType.YEW.getLabel(),
						"category_pollen_yew", 3);

				PollenCategoryDao.insertCategory(adapterInit, 2
						, country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 3);

				PollenCategoryDao.insertCategory(adapterInit, 2
						, country,
						PollenType.ELM.getLabel(),
						"category_pollen_elm", 3);

				PollenCategoryDao.insertCategory(adapterInit, 2
						, country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 3);

				PollenCategoryDao.insertCategory(adapterInit, 2
						, country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 2);

				PollenCategoryDao.insertCategory(adapterInit, 2
						, country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 1);

				PollenCategoryDao.insertCategory(adapterInit, 2
						, country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 1);

				PollenCategoryDao.insertCategory(adapterInit, 2
						, country,
						PollenType.PLANE.getLabel(),
						"category_pollen_plane", 1);

				PollenCategoryDao.insertCategory(adapterInit, 2
						, country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 0);

				PollenCategoryDao.insertCategory(adapterInit, 2
						, country,
						PollenType.OIL_SEED_RAPE.getLabel(),
						"category_pollen_oil_seed_rape", 0);

				PollenCategoryDao.insertCategory(adapterInit, 2
						, country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 0);

				PollenCategoryDao.insertCategory(adapterInit, 2
						, country, PollenType.GRASS.getLabel(),
						"category_pollen_grass", 0);

				PollenCategoryDao.insertCategory(adapterInit, 2
						, country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 0);

				PollenCategoryDao.insertCategory(adapterInit, 2
						, country,
						PollenType.LIME.getLabel(),
						"category_pollen_lime", 0);

				PollenCategoryDao.insertCategory(adapterInit, 2
						, country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 0);

				PollenCategoryDao.insertCategory(adapterInit, 2
						, country,
						PollenType.DOCK.getLabel(),
						"category_pollen_dock", 0);

				PollenCategoryDao.insertCategory(adapterInit, 2
						, country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 0);

				// Index 3: hazel, yew, alder, elm, willow and poplar fall to 2. Birch and ash peak
				// at 3, plane, oak and oil seed rape are 2, and pine is 1. Grass and the herbs are
				// still 0.
				PollenCategoryDao.insertCategory(adapterInit, 3
						, country, PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 2);

				PollenCategoryDao.insertCategory(adapterInit, 3
						, country,
						PollenType.YEW.getLabel(),
						"category_pollen_yew", 2);

				PollenCategoryDao.insertCategory(adapterInit, 3
						, country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 2);

				PollenCategoryDao.insertCategory(adapterInit, 3
						, country,
						PollenType.ELM.getLabel(),
						"category_pollen_elm", 2);

				PollenCategoryDao.insertCategory(adapterInit, 3
						, country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 2);

				PollenCategoryDao.insertCategory(adapterInit, 3
						, country, PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 2);

				PollenCategoryDao.insertCategory(adapterInit, 3
						, country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 3);

				PollenCategoryDao.insertCategory(adapterInit, 3
						, country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 3);

				PollenCategoryDao.insertCategory(adapterInit, 3
						, country,
						PollenType.PLANE.getLabel(),
						"category_pollen_plane", 2);

				PollenCategoryDao.insertCategory(adapterInit, 3
						, country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 2);

				PollenCategoryDao.insertCategory(adapterInit, 3
						, country,
						PollenType.OIL_SEED_RAPE.getLabel(),
						"category_pollen_oil_seed_rape", 2);

				PollenCategoryDao.insertCategory(adapterInit, 3
						, country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 1);

				PollenCategoryDao.insertCategory(adapterInit, 3
						, country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 0);

				PollenCategoryDao.insertCategory(adapterInit, 3
						, country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 0);

				PollenCategoryDao.insertCategory(adapterInit, 3
						, country,
						PollenType.LIME.getLabel(),
						"category_pollen_lime", 0);

				PollenCategoryDao.insertCategory(adapterInit, 3
						, country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 0);

				PollenCategoryDao.insertCategory(adapterInit, 3
						, country,
						PollenType.DOCK.getLabel(),
						"category_pollen_dock", 0);

				PollenCategoryDao.insertCategory(adapterInit, 3
						, country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 0);

				// Index 4: hazel, yew, alder, elm and poplar are 0, willow and ash are 1, and
				// birch is 2. Plane, oak, oil seed rape and pine peak at 3, and grass and plantain
				// are 2. Nettle is 1, while lime, dock and mugwort are 0.
				PollenCategoryDao.insertCategory(adapterInit, 4
						, country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 0);

				PollenCategoryDao.insertCategory(adapterInit, 4
						, country,
						PollenType.YEW.getLabel(),
						"category_pollen_yew", 0);

				PollenCategoryDao.insertCategory(adapterInit, 4
						, country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 0);

				PollenCategoryDao.insertCategory(adapterInit, 4
						, country,
						PollenType.ELM.getLabel(),
						"category_pollen_elm", 0);

				PollenCategoryDao.insertCategory(adapterInit, 4
						, country, PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 1);

				PollenCategoryDao.insertCategory(adapterInit, 4
						, country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 0);

				PollenCategoryDao.insertCategory(adapterInit, 4
						, country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 2);

				PollenCategoryDao.insertCategory(adapterInit, 4
						, country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 1);

				PollenCategoryDao.insertCategory(adapterInit, 4
						, country,
						PollenType.PLANE.getLabel(),
						"category_pollen_plane", 3);

				PollenCategoryDao.insertCategory(adapterInit, 4
						, country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 3);

				PollenCategoryDao.insertCategory(adapterInit, 4
						, country,
						PollenType.OIL_SEED_RAPE.getLabel(),
						"category_pollen_oil_seed_rape", 3);

				PollenCategoryDao.insertCategory(adapterInit, 4
						, country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 3);

				PollenCategoryDao.insertCategory(adapterInit, 4
						, country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 2);

				PollenCategoryDao.insertCategory(adapterInit, 4
						, country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 2);

				PollenCategoryDao.insertCategory(adapterInit, 4
						, country,
						PollenType.LIME.getLabel(),
						"category_pollen_lime", 0);

				PollenCategoryDao.insertCategory(adapterInit, 4
						, country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 1);

				PollenCategoryDao.insertCategory(adapterInit, 4
						, country,
						PollenType.DOCK.getLabel(),
						"category_pollen_dock", 0);

				PollenCategoryDao.insertCategory(adapterInit, 4
						, country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 0);

				// Index 5: oil seed rape, pine, grass and plantain sit at 3. Oak, lime, nettle and
				// dock are 2, and willow, birch and mugwort are 1. Everything else is 0, and UK
				// grass traced from index 3 reads 0, 2, 3.
				PollenCategoryDao.insertCategory(adapterInit, 5
						, country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 0);

				PollenCategoryDao.insertCategory(adapterInit, 5
						, country,
						PollenType.YEW.getLabel(),
						"category_pollen_yew", 0);

				PollenCategoryDao.insertCategory(adapterInit, 5
						, country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 0);

				PollenCategoryDao.insertCategory(adapterInit, 5
						, country,
						PollenType.ELM.getLabel(),
						"category_pollen_elm", 0);

				PollenCategoryDao.insertCategory(adapterInit, 5
						, country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 1);

				PollenCategoryDao.insertCategory(adapterInit, 5
						, country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 0);

				PollenCategoryDao.insertCategory(adapterInit, 5
						, country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 1);

				PollenCategoryDao.insertCategory(adapterInit, 5
						, country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 0);

				PollenCategoryDao.insertCategory(adapterInit, 5
						, country,
						PollenType.PLANE.getLabel(),
						"category_pollen_plane", 0);

				PollenCategoryDao.insertCategory(adapterInit, 5
						, country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 2);

				PollenCategoryDao.insertCategory(adapterInit, 5
						, country,
						PollenType.OIL_SEED_RAPE.getLabel(),
						"category_pollen_oil_seed_rape", 3);

				PollenCategoryDao.insertCategory(adapterInit, 5
						, country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 3);

				PollenCategoryDao.insertCategory(adapterInit, 5
						, country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 3);

				PollenCategoryDao.insertCategory(adapterInit, 5
						, country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 3);

				PollenCategoryDao.insertCategory(adapterInit, 5
						, country,
						PollenType.LIME.getLabel(),
						"category_pollen_lime", 2);

				PollenCategoryDao.insertCategory(adapterInit, 5
						, country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 2);

				PollenCategoryDao.insertCategory(adapterInit, 5
						, country,
						PollenType.DOCK.getLabel(),
						"category_pollen_dock", 2);

				PollenCategoryDao.insertCategory(adapterInit, 5
						, country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 1);

				// Index 6: every type from hazel to oak is 0. Grass, lime, nettle and dock are 3,
				// while oil seed rape, pine, plantain and mugwort are 2. Grass stays at 3, so
				// indexes 5 and 6 are its peak.
				PollenCategoryDao.insertCategory(adapterInit, 6
						, country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 0);

				PollenCategoryDao.insertCategory(adapterInit, 6
						, country,
						PollenType.YEW.getLabel(),
						"category_pollen_yew", 0);

				PollenCategoryDao.insertCategory(adapterInit, 6
						, country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 0);

				PollenCategoryDao.insertCategory(adapterInit, 6
						, country,
						PollenType.ELM.getLabel(),
						"category_pollen_elm", 0);

				PollenCategoryDao.insertCategory(adapterInit, 6
						, country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 0);

				PollenCategoryDao.insertCategory(adapterInit, 6
						, country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 0);

				PollenCategoryDao.insertCategory(adapterInit, 6
						, country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 0);

				PollenCategoryDao.insertCategory(adapterInit, 6
						, country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 0);

				PollenCategoryDao.insertCategory(adapterInit, 6
						, country,
						PollenType.PLANE.getLabel(),
						"category_pollen_plane", 0);

				PollenCategoryDao.insertCategory(adapterInit, 6
						, country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 0);

				PollenCategoryDao.insertCategory(adapterInit, 6
						, country,
						PollenType.OIL_SEED_RAPE.getLabel(),
						"category_pollen_oil_seed_rape", 2);

				PollenCategoryDao.insertCategory(adapterInit, 6
						, country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 2);

				PollenCategoryDao.insertCategory(adapterInit, 6
						, country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 3);

				PollenCategoryDao.insertCategory(adapterInit, 6
						, country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 2);

				PollenCategoryDao.insertCategory(adapterInit, 6
						, country,
						PollenType.LIME.getLabel(),
						"category_pollen_lime", 3);

				PollenCategoryDao.insertCategory(adapterInit, 6
						, country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 3);

				PollenCategoryDao.insertCategory(adapterInit, 6
						, country,
						PollenType.DOCK.getLabel(),
						"category_pollen_dock", 3);

				PollenCategoryDao.insertCategory(adapterInit, 6
						, country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 2);

				// Index 7: all trees through pine are 0, and lime drops from 3 to 0. Nettle and
				// mugwort are at 3, grass and plantain at 2, and dock at 1.
				PollenCategoryDao.insertCategory(adapterInit, 7
						, country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7
						, country,
						PollenType.YEW.getLabel(),
						"category_pollen_yew", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7
						, country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7
						, country,
						PollenType.ELM.getLabel(),
						"category_pollen_elm", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7
						, country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7
						, country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7
						, country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7
						, country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7
						, country,
						PollenType.PLANE.getLabel(),
						"category_pollen_plane", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7
						, country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7
						, country,
						PollenType.OIL_SEED_RAPE.getLabel(),
						"category_pollen_oil_seed_rape", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7
						, country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7
						, country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 2);

				PollenCategoryDao.insertCategory(adapterInit, 7
						, country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 2);

				PollenCategoryDao.insertCategory(adapterInit, 7
						, country,
						PollenType.LIME.getLabel(),
						"category_pollen_lime", 0);

				PollenCategoryDao.insertCategory(adapterInit, 7
						, country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 3);

				PollenCategoryDao.insertCategory(adapterInit, 7
						, country,
						PollenType.DOCK.getLabel(),
						"category_pollen_dock", 1);

				PollenCategoryDao.insertCategory(adapterInit, 7
						, country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 3);

				// Index 8: only nettle (2), grass (1) and mugwort (1) are above 0. Plantain, lime
				// and dock are 0, and UK mugwort over indexes 5 to 8 reads 1, 2, 3, 1.
				PollenCategoryDao.insertCategory(adapterInit, 8
						, country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8
						, country,
						PollenType.YEW.getLabel(),
						"category_pollen_yew", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8,
						country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8,
						country,
						PollenType.ELM.getLabel(),
						"category_pollen_elm", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8
						, country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8
						, country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8
						, country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8
						, country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8
						, country,
						PollenType.PLANE.getLabel(),
						"category_pollen_plane", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8
						, country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8
						, country,
						PollenType.OIL_SEED_RAPE.getLabel(),
						"category_pollen_oil_seed_rape", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8
						, country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8
						, country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 1);

				PollenCategoryDao.insertCategory(adapterInit, 8
						, country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8
						, country,
						PollenType.LIME.getLabel(),
						"category_pollen_lime", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8
						, country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 2);

				PollenCategoryDao.insertCategory(adapterInit, 8
						, country,
						PollenType.DOCK.getLabel(),
						"category_pollen_dock", 0);

				PollenCategoryDao.insertCategory(adapterInit, 8
						, country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 1);

				// Index 9 starts three all-zero UK blocks. Each of the 18 types is written with
				// level 0 at indexes 9, 10 and 11. UK grass over indexes 4 to 9 reads 2, 3, 3, 2,
				// 1, 0.
				PollenCategoryDao.insertCategory(adapterInit, 9
						, country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9
						, country,
						PollenType.YEW.getLabel(),
						"category_pollen_yew", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9
						, country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9
						, country,
						PollenType.ELM.getLabel(),
						"category_pollen_elm", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9
						, country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9
						, country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9
						, country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9
						, country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9
						, country,
						PollenType.PLANE.getLabel(),
						"category_pollen_plane", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9
						, country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9
						, country,
						PollenType.OIL_SEED_RAPE.getLabel(),
						"category_pollen_oil_seed_rape", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9
						, country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9
						, country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9
						, country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9
						, country,
						PollenType.LIME.getLabel(),
						"category_pollen_lime", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9
						, country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9
						, country,
						PollenType.DOCK.getLabel(),
						"category_pollen_dock", 0);

				PollenCategoryDao.insertCategory(adapterInit, 9
						, country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 0);

				// Index 10 gives level 0 for every UK type. The rows are still written, which
				// keeps twelve rows for each type.
				PollenCategoryDao.insertCategory(adapterInit, 10
						, country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10
						, country,
						PollenType.YEW.getLabel(),
						"category_pollen_yew", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10
						, country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10
						, country,
						PollenType.ELM.getLabel(),
						"category_pollen_elm", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10
						, country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10
						, country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10
						, country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10
						, country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10
						, country,
						PollenType.PLANE.getLabel(),
						"category_pollen_plane", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10
						, country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10
						, country,
						PollenType.OIL_SEED_RAPE.getLabel(),
						"category_pollen_oil_seed_rape", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10
						, country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10
						, country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10
						, country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10
						, country,
						PollenType.LIME.getLabel(),
						"category_pollen_lime", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10
						, country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10
						, country,
						PollenType.DOCK.getLabel(),
						"category_pollen_dock", 0);

				PollenCategoryDao.insertCategory(adapterInit, 10
						, country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 0);

				// Index 11 is the last UK base block and is also all 0. Unlike the German set, UK
				// hazel does not come back to 1 at index 11.
				PollenCategoryDao.insertCategory(adapterInit, 11
						, country,
						PollenType.HAZEL.getLabel(),
						"category_pollen_hazel", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11
						, country,
						PollenType.YEW.getLabel(),
						"category_pollen_yew", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11
						, country,
						PollenType.ALDER.getLabel(),
						"category_pollen_alder", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11
						, country,
						PollenType.ELM.getLabel(),
						"category_pollen_elm", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11
						, country,
						PollenType.WILLOW.getLabel(),
						"category_pollen_willow", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11
						, country,
						PollenType.POPLAR.getLabel(),
						"category_pollen_poplar", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11
						, country,
						PollenType.BIRCH.getLabel(),
						"category_pollen_birch", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11
						, country,
						PollenType.ASH.getLabel(),
						"category_pollen_ash", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11
						, country,
						PollenType.PLANE.getLabel(),
						"category_pollen_plane", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11
						, country,
						PollenType.OAK.getLabel(),
						"category_pollen_oak", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11
						, country,
						PollenType.OIL_SEED_RAPE.getLabel(),
						"category_pollen_oil_seed_rape", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11
						, country,
						PollenType.PINE.getLabel(),
						"category_pollen_pine", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11
						, country,
						PollenType.GRASS.getLabel(),
						"category_pollen_grass", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11
						, country,
						PollenType.PLANTAIN.getLabel(),
						"category_pollen_plantain", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11
						, country,
						PollenType.LIME.getLabel(),
						"category_pollen_lime", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11
						, country,
						PollenType.NETTLE.getLabel(),
						"category_pollen_nettle", 0);

				PollenCategoryDao.insertCategory(adapterInit, 11
						, country,
						PollenType.DOCK.getLabel(),
						"category_pollen_dock", 0);

				// Last of the 216 UK base rows.
				PollenCategoryDao.insertCategory(adapterInit, 11
						, country,
						PollenType.MUGWORT.getLabel(),
						"category_pollen_mugwort", 0);

			}

			// The base helper is closed before insertOtherPollenCategories runs. That method
			// creates and opens its own helper, so only one is open at a time.
			adapterInit.close();

			// Runs only after the base rows are written, so after a full seed from version 0 both
			// stages are present. The extra rows go through the six-argument insertCategory, which
			// carries a trailing 2.
			insertOtherPollenCategories(context);

		} else if (maxVersion == 1) {
			// Per the comment above, version 1 means the base rows exist but the extra categories
			// do not. Only the second stage runs and the base rows are not written again; any
			// other version skips both calls.
			insertOtherPollenCategories(context);
		}
	}

	/**
	 * Returns true exactly for the stored versions on which populateDatabase would write, 0 and 1,
	 * and false otherwise. It reads the same preference and default, and opens a helper only for
	 * the version query, closing it before the result is returned.
	 */
	public static boolean isSeedingNeeded(final Context context) {

		// check last version

		final String country = context.getSharedPreferences(
				"sneeze_preference", Context.MODE_PRIVATE)
				.getString(
						"pref_pollen_calendar_country",
						"DE");

		// The 0 initializer is always overwritten by the query result below, so the return value
		// never depends on it.
		int version = 0;

		// This helper is separate from those populateDatabase uses. It is opened, queried once and
		// closed.
		SneezeDbHelper adapter = new SneezeDbHelper(context);
		adapter.open();

		// Same query that populateDatabase runs for the same country. Example: a result of 1 makes
		// this method return true, and makes populateDatabase run only
		// insertOtherPollenCategories.
		version = PollenCategoryDao.getMaxVersion(adapter, country);

		adapter.close();

		// Both partial states need seeding. A result of 2, or any value other than 0 and 1, falls
		// through to false.
		if ((version == 0) || (version == 1)) {
			return true;
		}

		return false;
	}

	/**
	 * Writes the second stage of the calendar: extra categories for Germany, and for both Germany
	 * and the UK a catch-all others type. Every call here uses the six-argument insertCategory
	 * overload with a trailing 2, unlike the five-argument calls of the base calendar. It is
	 * private and is called only from populateDatabase, right after the base rows or alone when
	 * the stored version is 1.
	 */
	private static void insertOtherPollenCategories(final Context context) {

		// The country is read again rather than passed in, using the same key and default as
		// populateDatabase. The rows are therefore stored under whatever country is stored at this
		// moment.
		final String country = context.getSharedPreferences(
				"sneeze_preference", Context.MODE_PRIVATE)
				.getString(
						"pref_pollen_calendar_country",
						"DE");

		// In a full seed this is the third helper. populateDatabase has already closed its own
		// helpers before calling, so this is the only one open.
		SneezeDbHelper adapterInit = new SneezeDbHelper(context);
		// Opened once and used for every insert below, the others rows included, then closed at
		// the end of the method.
		adapterInit.open();

		// Germany

		if (country.equals("DE")) {

			// The German extra categories are 10 types with twelve indexes each, 120 rows,
			// followed by 12 others rows, for 132 DE rows in this stage. Lime, elm and oil seed
			// rape reach Germany only through this stage, whereas the UK base set already holds
			// them. Index 0 gives all ten types level 0.
			PollenCategoryDao.insertCategory(adapterInit, 0,
					country,
					PollenType.MAPLE.getLabel(),
					"category_pollen_maple", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 0,
					country,
					PollenType.CHESTNUT.getLabel(),
					"category_pollen_chestnut", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 0,
					country,
					PollenType.LIME.getLabel(),
					"category_pollen_lime", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 0,
					country,
					PollenType.ELM.getLabel(),
					"category_pollen_elm", 0, 2);

			// Sorrel traced over the German extra rows reads 0, 0, 1, 2, 3, 3, 3, 2, 1, and 0 for
			// indexes 9 to 11.
			PollenCategoryDao.insertCategory(adapterInit, 0,
					country,
					PollenType.SORREL.getLabel(),
					"category_pollen_sorrel", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 0,
					country,
					PollenType.GOOSEFOOT.getLabel(),
					"category_pollen_goosefoot", 0, 2);

			// Germany's oil seed rape rows use the same key as the UK base rows. The difference is
			// that they come from this stage with the trailing 2, not from the base calendar.
			PollenCategoryDao.insertCategory(adapterInit, 0,
					country,
					PollenType.OIL_SEED_RAPE.getLabel(),
					"category_pollen_oil_seed_rape", 0, 2);

			// Wheat traced over the German extra rows reads 0 at indexes 0 to 2, then 1, 3, 3, 3,
			// 1, and 0 from index 8 onward.
			PollenCategoryDao.insertCategory(adapterInit, 0,
					country,
					PollenType.WHEAT.getLabel(),
					"category_pollen_wheat", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 0,
					country,
					PollenType.OATS.getLabel(),
					"category_pollen_oats", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 0,
					country,
					PollenType.BARLEY.getLabel(),
					"category_pollen_barley", 0, 2);

			// Index 1: maple and elm start at 1, and the other eight types are 0.
			PollenCategoryDao.insertCategory(adapterInit, 1,
					country,
					PollenType.MAPLE.getLabel(),
					"category_pollen_maple", 1, 2);

			PollenCategoryDao.insertCategory(adapterInit, 1,
					country,
					PollenType.CHESTNUT.getLabel(),
					"category_pollen_chestnut", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 1,
					country,
					PollenType.LIME.getLabel(),
					"category_pollen_lime", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 1,
					country,
					PollenType.ELM.getLabel(),
					"category_pollen_elm", 1, 2);

			PollenCategoryDao.insertCategory(adapterInit, 1,
					country,
					PollenType.SORREL.getLabel(),
					"category_pollen_sorrel", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 1,
					country,
					PollenType.GOOSEFOOT.getLabel(),
					"category_pollen_goosefoot", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 1,
					country,
					PollenType.OIL_SEED_RAPE.getLabel(),
					"category_pollen_oil_seed_rape", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 1,
					country,
					PollenType.WHEAT.getLabel(),
					"category_pollen_wheat", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 1,
					country,
					PollenType.OATS.getLabel(),
					"category_pollen_oats", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 1,
					country,
					PollenType.BARLEY.getLabel(),
					"category_pollen_barley", 0, 2);

			// Index 2: elm peaks early at 3 and maple is 2. Sorrel and oil seed rape are 1 and the
			// rest are 0. Maple traced so far reads 0, 1, 2.
			PollenCategoryDao.insertCategory(adapterInit, 2,
					country,
					PollenType.MAPLE.getLabel(),
					"category_pollen_maple", 2, 2);

			PollenCategoryDao.insertCategory(adapterInit, 2,
					country,
					PollenType.CHESTNUT.getLabel(),
					"category_pollen_chestnut", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 2,
					country,
					PollenType.LIME.getLabel(),
					"category_pollen_lime", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 2,
					country,
					PollenType.ELM.getLabel(),
					"category_pollen_elm", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 2,
					country,
					PollenType.SORREL.getLabel(),
					"category_pollen_sorrel", 1, 2);

			PollenCategoryDao.insertCategory(adapterInit, 2,
					country,
					PollenType.GOOSEFOOT.getLabel(),
					"category_pollen_goosefoot", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 2,
					country,
					PollenType.OIL_SEED_RAPE.getLabel(),
					"category_pollen_oil_seed_rape", 1, 2);

			PollenCategoryDao.insertCategory(adapterInit, 2,
					country,
					PollenType.WHEAT.getLabel(),
					"category_pollen_wheat", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 2,
					country,
					PollenType.OATS.getLabel(),
					"category_pollen_oats", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 2,
					country,
					PollenType.BARLEY.getLabel(),
					"category_pollen_barley", 0, 2);

			// Index 3: maple, elm and oil seed rape are at 3, sorrel at 2, and chestnut, wheat and
			// oats at 1. Lime, goosefoot and barley are 0. Maple reaches 3 here, continuing 0, 1,
			// 2, 3.
			PollenCategoryDao.insertCategory(adapterInit, 3,
					country,
					PollenType.MAPLE.getLabel(),
					"category_pollen_maple", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 3,
					country,
					PollenType.CHESTNUT.getLabel(),
					"category_pollen_chestnut", 1, 2);

			PollenCategoryDao.insertCategory(adapterInit, 3,
					country,
					PollenType.LIME.getLabel(),
					"category_pollen_lime", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 3,
					country,
					PollenType.ELM.getLabel(),
					"category_pollen_elm", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 3,
					country,
					PollenType.SORREL.getLabel(),
					"category_pollen_sorrel", 2, 2);

			PollenCategoryDao.insertCategory(adapterInit, 3,
					country,
					PollenType.GOOSEFOOT.getLabel(),
					"category_pollen_goosefoot", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 3,
					country,
					PollenType.OIL_SEED_RAPE.getLabel(),
					"category_pollen_oil_seed_rape", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 3,
					country,
					PollenType.WHEAT.getLabel(),
					"category_pollen_wheat", 1, 2);

			PollenCategoryDao.insertCategory(adapterInit, 3,
					country,
					PollenType.OATS.getLabel(),
					"category_pollen_oats", 1, 2);

			PollenCategoryDao.insertCategory(adapterInit, 3,
					country,
					PollenType.BARLEY.getLabel(),
					"category_pollen_barley", 0, 2);

			// Index 4: maple, chestnut, sorrel, oil seed rape and wheat are at 3. Oats and barley
			// are 2, and lime, elm and goosefoot are 1. Elm is already falling, reading 0, 1, 3,
			// 3, 1 over indexes 0 to 4.
			PollenCategoryDao.insertCategory(adapterInit, 4,
					country,
					PollenType.MAPLE.getLabel(),
					"category_pollen_maple", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 4,
					country,
					PollenType.CHESTNUT.getLabel(),
					"category_pollen_chestnut", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 4,
					country,
					PollenType.LIME.getLabel(),
					"category_pollen_lime", 1, 2);

			PollenCategoryDao.insertCategory(adapterInit, 4,
					country,
					PollenType.ELM.getLabel(),
					"category_pollen_elm", 1, 2);

			PollenCategoryDao.insertCategory(adapterInit, 4,
					country,
					PollenType.SORREL.getLabel(),
					"category_pollen_sorrel", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 4,
					country,
					PollenType.GOOSEFOOT.getLabel(),
					"category_pollen_goosefoot", 1, 2);

			PollenCategoryDao.insertCategory(adapterInit, 4,
					country,
					PollenType.OIL_SEED_RAPE.getLabel(),
					"category_pollen_oil_seed_rape", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 4,
					country,
					PollenType.WHEAT.getLabel(),
					"category_pollen_wheat", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 4,
					country,
					PollenType.OATS.getLabel(),
					"category_pollen_oats", 2, 2);

			PollenCategoryDao.insertCategory(adapterInit, 4,
					country,
					PollenType.BARLEY.getLabel(),
					"category_pollen_barley", 2, 2);

			// Index 5: every type except maple and elm is at 3. Maple is 2 and elm has dropped to
			// 0, while wheat, oats and barley all reach 3 here.
			PollenCategoryDao.insertCategory(adapterInit, 5,
					country,
					PollenType.MAPLE.getLabel(),
					"category_pollen_maple", 2, 2);

			PollenCategoryDao.insertCategory(adapterInit, 5,
					country,
					PollenType.CHESTNUT.getLabel(),
					"category_pollen_chestnut", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 5,
					country,
					PollenType.LIME.getLabel(),
					"category_pollen_lime", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 5,
					country,
					PollenType.ELM.getLabel(),
					"category_pollen_elm", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 5,
					country,
					PollenType.SORREL.getLabel(),
					"category_pollen_sorrel", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 5,
					country,
					PollenType.GOOSEFOOT.getLabel(),
					"category_pollen_goosefoot", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 5,
					country,
					PollenType.OIL_SEED_RAPE.getLabel(),
					"category_pollen_oil_seed_rape", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 5,
					country,
					PollenType.WHEAT.getLabel(),
					"category_pollen_wheat", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 5,
					country,
					PollenType.OATS.getLabel(),
					"category_pollen_oats", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 5,
					country,
					PollenType.BARLEY.getLabel(),
					"category_pollen_barley", 3, 2);

			// Index 6: lime, sorrel, goosefoot, oil seed rape, wheat, oats and barley stay at 3.
			// Maple and chestnut fall to 1, and elm stays 0.
			PollenCategoryDao.insertCategory(adapterInit, 6,
					country,
					PollenType.MAPLE.getLabel(),
					"category_pollen_maple", 1, 2);

			PollenCategoryDao.insertCategory(adapterInit, 6,
					country,
					PollenType.CHESTNUT.getLabel(),
					"category_pollen_chestnut", 1, 2);

			PollenCategoryDao.insertCategory(adapterInit, 6,
					country,
					PollenType.LIME.getLabel(),
					"category_pollen_lime", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 6,
					country,
					PollenType.ELM.getLabel(),
					"category_pollen_elm", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 6,
					country,
					PollenType.SORREL.getLabel(),
					"category_pollen_sorrel", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 6,
					country,
					PollenType.GOOSEFOOT.getLabel(),
					"category_pollen_goosefoot", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 6,
					country,
					PollenType.OIL_SEED_RAPE.getLabel(),
					"category_pollen_oil_seed_rape", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 6,
					country,
					PollenType.WHEAT.getLabel(),
					"category_pollen_wheat", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 6,
					country,
					PollenType.OATS.getLabel(),
					"category_pollen_oats", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 6,
					country,
					PollenType.BARLEY.getLabel(),
					"category_pollen_barley", 3, 2);

			// Index 7: goosefoot and oil seed rape keep 3 and sorrel drops to 2. Lime, wheat, oats
			// and barley fall to 1, and maple, chestnut and elm are 0. Maple over the year reads
			// 0, 1, 2, 3, 3, 2, 1, then 0 from index 7.
			PollenCategoryDao.insertCategory(adapterInit, 7,
					country,
					PollenType.MAPLE.getLabel(),
					"category_pollen_maple", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 7,
					country,
					PollenType.CHESTNUT.getLabel(),
					"category_pollen_chestnut", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 7,
					country,
					PollenType.LIME.getLabel(),
					"category_pollen_lime", 1, 2);

			PollenCategoryDao.insertCategory(adapterInit, 7,
					country,
					PollenType.ELM.getLabel(),
					"category_pollen_elm", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 7,
					country,
					PollenType.SORREL.getLabel(),
					"category_pollen_sorrel", 2, 2);

			PollenCategoryDao.insertCategory(adapterInit, 7,
					country,
					PollenType.GOOSEFOOT.getLabel(),
					"category_pollen_goosefoot", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 7,
					country,
					PollenType.OIL_SEED_RAPE.getLabel(),
					"category_pollen_oil_seed_rape", 3, 2);

			PollenCategoryDao.insertCategory(adapterInit, 7,
					country,
					PollenType.WHEAT.getLabel(),
					"category_pollen_wheat", 1, 2);

			PollenCategoryDao.insertCategory(adapterInit, 7,
					country,
					PollenType.OATS.getLabel(),
					"category_pollen_oats", 1, 2);

			PollenCategoryDao.insertCategory(adapterInit, 7,
					country,
					PollenType.BARLEY.getLabel(),
					"category_pollen_barley", 1, 2);

			// Index 8: sorrel, goosefoot, oil seed rape and oats are 1. Every other type is 0,
			// wheat and barley included.
			PollenCategoryDao.insertCategory(adapterInit, 8,
					country,
					PollenType.MAPLE.getLabel(),
					"category_pollen_maple", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 8,
					country,
					PollenType.CHESTNUT.getLabel(),
					"category_pollen_chestnut", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 8,
					country,
					PollenType.LIME.getLabel(),
					"category_pollen_lime", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 8,
					country,
					PollenType.ELM.getLabel(),
					"category_pollen_elm", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 8,
					country,
					PollenType.SORREL.getLabel(),
					"category_pollen_sorrel", 1, 2);

			PollenCategoryDao.insertCategory(adapterInit, 8,
					country,
					PollenType.GOOSEFOOT.getLabel(),
					"category_pollen_goosefoot", 1, 2);

			PollenCategoryDao.insertCategory(adapterInit, 8,
					country,
					PollenType.OIL_SEED_RAPE.getLabel(),
					"category_pollen_oil_seed_rape", 1, 2);

			PollenCategoryDao.insertCategory(adapterInit, 8,
					country,
					PollenType.WHEAT.getLabel(),
					"category_pollen_wheat", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 8,
					country,
					PollenType.OATS.getLabel(),
					"category_pollen_oats", 1, 2);

			PollenCategoryDao.insertCategory(adapterInit, 8,
					country,
					PollenType.BARLEY.getLabel(),
					"category_pollen_barley", 0, 2);

			// Indexes 9 to 11 are all-zero for the ten German extra types, so these 30 rows carry
			// level 0.
			PollenCategoryDao.insertCategory(adapterInit, 9,
					country,
					PollenType.MAPLE.getLabel(),
					"category_pollen_maple", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 9,
					country,
					PollenType.CHESTNUT.getLabel(),
					"category_pollen_chestnut", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 9,
					country,
					PollenType.LIME.getLabel(),
					"category_pollen_lime", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 9,
					country,
					PollenType.ELM.getLabel(),
					"category_pollen_elm", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 9,
					country,
					PollenType.SORREL.getLabel(),
					"category_pollen_sorrel", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 9,
					country,
					PollenType.GOOSEFOOT.getLabel(),
					"category_pollen_goosefoot", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 9,
					country,
					PollenType.OIL_SEED_RAPE.getLabel(),
					"category_pollen_oil_seed_rape", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 9,
					country,
					PollenType.WHEAT.getLabel(),
					"category_pollen_wheat", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 9,
					country,
					PollenType.OATS.getLabel(),
					"category_pollen_oats", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 9,
					country,
					PollenType.BARLEY.getLabel(),
					"category_pollen_barley", 0, 2);

			// Index 10 gives level 0 for all ten German extra types.
			PollenCategoryDao.insertCategory(adapterInit, 10,
					country,
					PollenType.MAPLE.getLabel(),
					"category_pollen_maple", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 10,
					country,
					PollenType.CHESTNUT.getLabel(),
					"category_pollen_chestnut", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 10,
					country,
					PollenType.LIME.getLabel(),
					"category_pollen_lime", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 10,
					country,
					PollenType.ELM.getLabel(),
					"category_pollen_elm", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 10,
					country,
					PollenType.SORREL.getLabel(),
					"category_pollen_sorrel", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 10,
					country,
					PollenType.GOOSEFOOT.getLabel(),
					"category_pollen_goosefoot", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 10,
					country,
					PollenType.OIL_SEED_RAPE.getLabel(),
					"category_pollen_oil_seed_rape", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 10,
					country,
					PollenType.WHEAT.getLabel(),
					"category_pollen_wheat", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 10,
					country,
					PollenType.OATS.getLabel(),
					"category_pollen_oats", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 10,
					country,
					PollenType.BARLEY.getLabel(),
					"category_pollen_barley", 0, 2);

			// Index 11 is the last German extra block, with every type at 0.
			PollenCategoryDao.insertCategory(adapterInit, 11,
					country,
					PollenType.MAPLE.getLabel(),
					"category_pollen_maple", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 11,
					country,
					PollenType.CHESTNUT.getLabel(),
					"category_pollen_chestnut", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 11,
					country,
					PollenType.LIME.getLabel(),
					"category_pollen_lime", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 11,
					country,
					PollenType.ELM.getLabel(),
					"category_pollen_elm", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 11,
					country,
					PollenType.SORREL.getLabel(),
					"category_pollen_sorrel", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 11,
					country,
					PollenType.GOOSEFOOT.getLabel(),
					"category_pollen_goosefoot", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 11,
					country,
					PollenType.OIL_SEED_RAPE.getLabel(),
					"category_pollen_oil_seed_rape", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 11,
					country,
					PollenType.WHEAT.getLabel(),
					"category_pollen_wheat", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 11,
					country,
					PollenType.OATS.getLabel(),
					"category_pollen_oats", 0, 2);

			// Last of the 120 German extra rows. The others rows that follow use a single key for
			// all twelve indexes.
			PollenCategoryDao.insertCategory(adapterInit, 11,
					country,
					PollenType.BARLEY.getLabel(),
					"category_pollen_barley", 0, 2);

			// OTHERS

			PollenCategoryDao.insertCategory(adapterInit, 0,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			// These are Germany's others rows, one for each index 0 to 11, with the index 0 row
			// just above. Each has level 0, so this seed never gives the catch-all type a level.
			// Its key, category_pollen_others, matches the OTHERS constant.
			PollenCategoryDao.insertCategory(adapterInit, 1,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 2,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 3,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 4,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 5,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 6,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 7,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 8,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 9,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 10,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			// Twelfth and last German others row.
			PollenCategoryDao.insertCategory(adapterInit, 11,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

		}

		// UK

		if (country
				.equals("UK")) {

			// The UK gets only the twelve others rows in this stage, all at level 0. Its lime, elm
			// and oil seed rape already came with the base calendar, so nothing else is added. For
			// a country other than DE or UK neither block runs, and the helper closes with no
			// writes.
			PollenCategoryDao.insertCategory(adapterInit, 0,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 1,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 2,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 3,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 4,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 5,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 6,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 7,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 8,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 9,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			PollenCategoryDao.insertCategory(adapterInit, 10,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

			// Last UK others row. Across both stages the UK now has 216 base rows plus 12 others
			// rows.
			PollenCategoryDao.insertCategory(adapterInit, 11,
					country,
					PollenType.OTHERS.getLabel(),
					"category_pollen_others", 0, 2);

		}

		// Closed after both country checks, whichever of them ran. This is the last database step
		// of a seed.
		adapterInit.close();
	}
}
