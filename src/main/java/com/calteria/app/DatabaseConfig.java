package com.calteria.app;

import android.content.Context;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/** Configuration for a database. */
public class DatabaseConfig {
  /** The factory to use to access the database. */
  @NonNull public final SqliteOpenHelper.Factory sqliteOpenHelperFactory;
  /** The context to use while connecting to the database. */
  @NonNull public final Context context;
  /** The name of the database. */
  @Nullable2 public final String name;
  /** Collection of available migrations. */
  @NonNull public final Database.MigrationContainer migrationContainer;

  @Nullable2 public final List<Database.Callback> migrations;
  public final boolean multiInstanceInvalidation;

  public final Database.JournalMode journalMode;
  /** The Executor used to run database queries. */
  @NonNull public final Executor queryExecutor;
  /** Whether a migration is required unless the start version is listed as exempt. */
  public final boolean requireMigration;
  /** Versions from which a migration chain can start without requiring a migration. */
  public final Set<Integer> migrationNotRequiredFrom;

  /**
   * Fields are stored as given, so later changes to the passed list or set show through here.
   */
  @LibraryAnnotation(LibraryAnnotation.RestrictionLevel.LIBRARY_GROUP)
  public DatabaseConfig(
      @NonNull Context context,
      @Nullable2 String name,
      @NonNull SqliteOpenHelper.Factory sqliteOpenHelperFactory,
      @NonNull Database.MigrationContainer migrationContainer,
      @Nullable2 List<Database.Callback> migrations,
      boolean multiInstanceInvalidation,
      Database.JournalMode journalMode,
      @NonNull Executor queryExecutor,
      boolean requireMigration,
      @Nullable2 Set<Integer> migrationNotRequiredFrom) {
    this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
    this.context = context;
    this.name = name;
    this.migrationContainer = migrationContainer;
    this.migrations = migrations;
    this.multiInstanceInvalidation = multiInstanceInvalidation;
    this.journalMode = journalMode;
    this.queryExecutor = queryExecutor;
    this.requireMigration = requireMigration;
    // A null set means no start version is exempt when a migration is required.
    this.migrationNotRequiredFrom = migrationNotRequiredFrom;
  }

  /**
   * Returns whether a migration is required from the specified version.
   *
   * @param from The version from which a migration might be required.
   * @return True if a migration is required from the specified version, false otherwise.
   */
  public boolean isMigrationRequired(int from) {
    // When requireMigration is false, no version needs a migration. Otherwise only exempt versions
    // are skipped: with exemptions {1, 2}, from 2 returns false and from 3 returns true.
    return requireMigration && (migrationNotRequiredFrom == null
        || !migrationNotRequiredFrom.contains(from));
  }
}
