package com.calteria.app;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import android.content.Context;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/** Configuration for a database. */
public class DatabaseConfig {
  /** The factory to use to access the database. */
  @NonNull public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
  /** The context to use while connecting to the database. */
  @NonNull public final Context context;
  /** The name of the database. */
  @Nullable public final String name;
  /** Collection of available migrations. */
  @NonNull public final RoomDatabase.MigrationContainer migrationContainer;

  @Nullable public final List<RoomDatabase.Callback> migrations;
  public final boolean multiInstanceInvalidation;

  public final RoomDatabase.JournalMode journalMode;
  /** The Executor used to run database queries. */
  @NonNull public final Executor queryExecutor;
  /** Whether a migration is required unless the start version is listed as exempt. */
  public final boolean requireMigration;
  /** Versions from which a migration chain can start without requiring a migration. */
  public final Set<Integer> migrationNotRequiredFrom;

  /**
   * Fields are stored as given, so later changes to the passed list or set show through here.
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  public DatabaseConfig(
      @NonNull Context context,
      @Nullable String name,
      @NonNull SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory,
      @NonNull RoomDatabase.MigrationContainer migrationContainer,
      @Nullable List<RoomDatabase.Callback> migrations,
      boolean multiInstanceInvalidation,
      RoomDatabase.JournalMode journalMode,
      @NonNull Executor queryExecutor,
      boolean requireMigration,
      @Nullable Set<Integer> migrationNotRequiredFrom) {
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
