/*
 * Fills the category store in sneeze.db with default groups, roots and child items whose text
 * comes from string resources. seed first gives each group its roots through seedCategory, then
 * gives each root its children through seedCategoryItems. That order matters because a root must
 * exist before findRoot can return its id. Each helper writes only when the store reports the
 * group or root as empty, so repeating seed leaves already filled groups and roots as they are.
 */
package com.brasato.sneeze.database;

import android.content.Context;

import com.brasato.sneeze.Strings;
import com.telmero.tools.CategoryStore;

/**
 * DatabaseSeeder is used to initialize the CategoryStore with standard data
 * for display within the application
 *
 */
public final class DatabaseSeeder 
{
	/**
	 * seed the category store with standard seed data
	 * @param context The context used to open the store and read resources
	 */
	public static void seed( Context context )
	{
		// A new store is built on sneeze.db, the same database name SneezeDbHelper hands to its
		// adapter.
		CategoryStore store = new CategoryStore( context, "sneeze.db" );
		
		// Groups go first: each seedCategory call adds roots named group plus suffix. For example,
		// CATEGORY_MEDICATION gives CATEGORY_MEDICATION_1 to _4, the identifiers the item calls
		// below look up.
		seedCategory( store, "CATEGORY_MEDICATION", context );
		seedCategory( store, "CATEGORY_EFFECTS", context );
		seedCategory( store, "CATEGORY_NATURAL", context );
		// seedCategory has no branch for CATEGORY_POLLEN, so this call adds no roots even when the
		// group is empty.
		seedCategory( store, "CATEGORY_POLLEN", context );
		
		seedCategoryItems( store, "CATEGORY_MEDICATION_1", context );
		seedCategoryItems( store, "CATEGORY_MEDICATION_2", context );
		seedCategoryItems( store, "CATEGORY_MEDICATION_3", context );
		seedCategoryItems( store, "CATEGORY_MEDICATION_4", context );
		
		seedCategoryItems( store, "CATEGORY_EFFECTS_1", context );
		seedCategoryItems( store, "CATEGORY_EFFECTS_2", context );
		seedCategoryItems( store, "CATEGORY_EFFECTS_3", context );
		
		seedCategoryItems( store, "CATEGORY_NATURAL_1", context );
		seedCategoryItems( store, "CATEGORY_NATURAL_2", context );
		seedCategoryItems( store, "CATEGORY_NATURAL_3", context );
		
		// seedCategoryItems likewise has no branch for CATEGORY_POLLEN, so this call adds nothing.
		seedCategoryItems( store, "CATEGORY_POLLEN", context );

	}
	
	/**
	 * seedCategory ensures an empty group is populated with the identifier provided
	 * @param store CategoryStore to use
	 * @param identifier String representing the group identifier
	 */
	private static void seedCategory( CategoryStore store, String identifier, Context context )
	{
		// When isGroupEmpty returns false the whole group is skipped, so running seed again does
		// not add a second set of roots.
		if( store.isGroupEmpty( identifier ) )
		{
			// initialize empty store with defaults
			if( identifier.equals( "CATEGORY_MEDICATION" ) )
			{
				// The arguments are the label text read from resources, the root identifier built
				// as identifier plus suffix, and the group identifier. Labels are resolved here as
				// plain strings, so they reflect the locale active on the context when seeding
				// runs.
				store.addRootInGroup( context.getResources().getString( Strings.medication_group_1 ), identifier + "_1", identifier );
				store.addRootInGroup( context.getResources().getString( Strings.medication_group_2 ), identifier + "_2", identifier );
				store.addRootInGroup( context.getResources().getString( Strings.medication_group_3 ), identifier + "_3", identifier );
				store.addRootInGroup( context.getResources().getString( Strings.medication_group_4 ), identifier + "_4", identifier );
			}
			if( identifier.equals( "CATEGORY_EFFECTS" ) )
			{
				store.addRootInGroup( context.getResources().getString( Strings.effects_group_1 ), identifier + "_1", identifier );
				store.addRootInGroup( context.getResources().getString( Strings.effects_group_2 ), identifier + "_2", identifier );
				store.addRootInGroup( context.getResources().getString( Strings.effects_group_3 ), identifier + "_3", identifier );
			}
			if( identifier.equals( "CATEGORY_NATURAL" ) )
			{
				store.addRootInGroup( context.getResources().getString( Strings.effects_group_1 ), identifier + "_1", identifier );
				store.addRootInGroup( context.getResources().getString( Strings.effects_group_2 ), identifier + "_2", identifier );
				store.addRootInGroup( context.getResources().getString( Strings.effects_group_3 ), identifier + "_3", identifier );
			}

		}
		
	}
	
	/**
	 * seedCategoryItems initializes the Category root children with default 
	 * data items.
	 * @param store CategoryStore to use.
	 * @param identifier Root item identifier string
	 */
	private static void seedCategoryItems( CategoryStore store, String identifier, Context context )
	{
		// Only an empty root receives defaults. The branches below compare against fixed names and
		// at most one matches, so a call adds one root's children or nothing.
		if( store.isRootEmpty( identifier ) )
		{
			// initialize empty root node with defaults
			if( identifier.equals( "CATEGORY_MEDICATION_1" ) )
			{
				// findRoot resolves the identifier that seedCategory gave the root to the id
				// addChild needs as parent. This lookup depends on seed having run seedCategory
				// for the group first.
				long id = store.findRoot( identifier ).getId();
				
				// Children are added in the order shown, each with text read from resources and
				// the flag true.
				store.addChild( id, context.getResources().getString( Strings.medication_1_item_1 ), true );
				store.addChild( id, context.getResources().getString( Strings.medication_1_item_2 ), true );
				store.addChild( id, context.getResources().getString( Strings.medication_1_item_3 ), true );
			}
			if( identifier.equals( "CATEGORY_MEDICATION_2" ) )
			{
				long id = store.findRoot( identifier ).getId();
				
				store.addChild( id, context.getResources().getString( Strings.medication_2_item_1 ), true );
				store.addChild( id, context.getResources().getString( Strings.medication_2_item_2 ), true );
				store.addChild( id, context.getResources().getString( Strings.medication_2_item_3 ), true );
			}
			if( identifier.equals( "CATEGORY_MEDICATION_3" ) )
			{
				long id = store.findRoot( identifier ).getId();
				
				store.addChild( id, context.getResources().getString( Strings.medication_3_item_1 ), true );
				store.addChild( id, context.getResources().getString( Strings.medication_3_item_2 ), true );
				store.addChild( id, context.getResources().getString( Strings.medication_3_item_3 ), true );
			}
			if( identifier.equals( "CATEGORY_MEDICATION_4" ) )
			{
				long id = store.findRoot( identifier ).getId();
				
				store.addChild( id, context.getResources().getString( Strings.medication_4_item_1 ), true );
				store.addChild( id, context.getResources().getString( Strings.medication_4_item_2 ), true );
				store.addChild( id, context.getResources().getString( Strings.medication_4_item_3 ), true );
				store.addChild( id, context.getResources().getString( Strings.medication_4_item_4 ), true );
				// CATEGORY_MEDICATION_4 is the largest root, with five children; the other
				// medication roots get three each.
				store.addChild( id, context.getResources().getString( Strings.medication_4_item_5 ), true );
			}
			if( identifier.equals( "CATEGORY_EFFECTS_1" ) )
			{
				long id = store.findRoot( identifier ).getId();

				// Each effects root gets four children, passed with the same true flag as every
				// other seeded child.
				store.addChild( id, context.getResources().getString( Strings.effects_1_item_1 ), true );
				store.addChild( id, context.getResources().getString( Strings.effects_1_item_2 ), true );
				store.addChild( id, context.getResources().getString( Strings.effects_1_item_3 ), true );
				store.addChild( id, context.getResources().getString( Strings.effects_1_item_4 ), true );
				
			}
			// EFFECTS_3 is tested before EFFECTS_2, but the order of these branches has no effect
			// because at most one name matches.
			if( identifier.equals( "CATEGORY_EFFECTS_3" ) )
			{
				long id = store.findRoot( identifier ).getId();

				store.addChild( id, context.getResources().getString( Strings.effects_3_item_1 ), true );
				store.addChild( id, context.getResources().getString( Strings.effects_3_item_2 ), true );
				store.addChild( id, context.getResources().getString( Strings.effects_3_item_3 ), true );
				store.addChild( id, context.getResources().getString( Strings.effects_3_item_4 ), true );
				
			}
			if( identifier.equals( "CATEGORY_EFFECTS_2" ) )
			{
				long id = store.findRoot( identifier ).getId();

				store.addChild( id, context.getResources().getString( Strings.effects_2_item_1 ), true );
				store.addChild( id, context.getResources().getString( Strings.effects_2_item_2 ), true );
				store.addChild( id, context.getResources().getString( Strings.effects_2_item_3 ), true );
				store.addChild( id, context.getResources().getString( Strings.effects_2_item_4 ), true );
				
			}
			if( identifier.equals( "CATEGORY_NATURAL_1" ) )
			{
				long id = store.findRoot( identifier ).getId();

				store.addChild( id, context.getResources().getString( Strings.natural_1_item_1 ), true ); 
				store.addChild( id, context.getResources().getString( Strings.natural_1_item_2 ), true ); 
				store.addChild( id, context.getResources().getString( Strings.natural_1_item_3 ), true );
				store.addChild( id, context.getResources().getString( Strings.natural_1_item_4 ), true ); 
				
			}
			if( identifier.equals( "CATEGORY_NATURAL_2" ) )
			{
				long id = store.findRoot( identifier ).getId();

				// CATEGORY_NATURAL_2 gets two children, the fewest of any seeded root; the other
				// natural roots get four.
				store.addChild( id, context.getResources().getString( Strings.natural_2_item_1 ), true ); 
				store.addChild( id, context.getResources().getString( Strings.natural_2_item_2 ), true );
				
			}
			if( identifier.equals( "CATEGORY_NATURAL_3" ) )
			{
				long id = store.findRoot( identifier ).getId();

				store.addChild( id, context.getResources().getString( Strings.natural_3_item_1 ), true ); 
				store.addChild( id, context.getResources().getString( Strings.natural_3_item_2 ), true ); 
				store.addChild( id, context.getResources().getString( Strings.natural_3_item_3 ), true ); 
				store.addChild( id, context.getResources().getString( Strings.natural_3_item_4 ), true ); 
				
			}


		}
	}
}
