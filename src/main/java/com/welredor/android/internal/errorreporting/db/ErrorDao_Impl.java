/*
 * Stores error records in the `errors` table and reads them back, converting between table rows
 * and ErrorEntity objects. One insert adapter, built in the constructor, binds thirteen columns in
 * the order of its column list. The two streaming queries decode rows with the same
 * column-by-column code, so a new column has to be added to the INSERT text, the bind method and
 * both readers together. Other reads and writes run as suspending calls on the shared
 * RoomDatabase, and the cull-and-report path runs the superclass's own logic inside one
 * transaction. Rows are flagged as published through setPublished, and dropErrors then deletes
 * them along with any that are too old.
 */
package com.welredor.android.internal.errorreporting.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import com.welredor.android.common.room.converters.DateConverter;
import com.welredor.android.common.room.converters.PlatformConverter;
import com.welredor.android.context.Platform;
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity;
import com.welredor.android.internal.errorreporting.db.model.HostApp;
import com.welredor.android.internal.errorreporting.db.model.HostAppConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements each abstract query of ErrorDao against the `errors` table, passing every call
 * through the RoomDatabase held in __db so that connections and transactions come from that one
 * database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ErrorDao_Impl extends ErrorDao {
  // Database every query and the insert adapter run against; it is set once in the constructor and
  // never replaced.
  public final RoomDatabase __db;

  // Reusable insert logic for ErrorEntity, holding the SQL text and the binding of entity fields
  // to its thirteen placeholders.
  public final EntityInsertAdapter<ErrorEntity> __insertAdapterOfErrorEntity;

  // Keeps the database and builds the insert adapter up front, so reportError reuses the same SQL
  // text and binding code on every call.
  public ErrorDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfErrorEntity = new EntityInsertAdapter<ErrorEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail the statement with an error rather than
        // replace or skip the row. nullif(?, 0) turns an id of 0 into NULL, so an entity built
        // with id 0 does not insert a literal 0 key, and any other id is inserted exactly as
        // given.
        return "INSERT OR ABORT INTO `errors` (`id`,`platform`,`sdkVersion`,`qlRuntimeVersion`,`welredorJavascriptVersion`,`timeStamp`,`userId`,`errorMessage`,`stackTrace`,`additionDetails`,`hostApp`,`device`,`isPublished`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes 1 to 13 follow the column list in createQuery exactly; reordering
      // either side without the other writes values into the wrong columns.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ErrorEntity entity) {
        // The id is bound as a primitive long with no null branch; the nullif in the SQL handles
        // the 0 case.
        statement.bindLong(1, entity.getId());
        // Platform is stored as text through the converter, and a null from the converter is
        // written as SQL NULL.
        final String _tmp = PlatformConverter.INSTANCE.fromPlatform(entity.getPlatform());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        if (entity.getSdkVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getSdkVersion());
        }
        if (entity.getQlRuntimeVersion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getQlRuntimeVersion());
        }
        if (entity.getWelredorJavascriptVersion() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getWelredorJavascriptVersion());
        }
        // Dates are stored as a long through DateConverter, and a null result is stored as NULL.
        // dropErrors and countErrors compare this column against values converted the same way.
        final Long _tmp_1 = DateConverter.INSTANCE.dateToTimestamp(entity.getTimeStamp());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        if (entity.getUserId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUserId());
        }
        if (entity.getErrorMessage() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getErrorMessage());
        }
        if (entity.getStackTrace() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getStackTrace());
        }
        if (entity.getAdditionDetails() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getAdditionDetails());
        }
        // HostApp is written as text through its converter, with NULL when the converter returns
        // null.
        final String _tmp_2 = HostAppConverter.INSTANCE.fromHostApp(entity.getHostApp());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, _tmp_2);
        }
        if (entity.getDevice() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getDevice());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0. dropErrors matches
        // `isPublished = 1` and unpublishedErrors matches `= 0`, so only these two values keep the
        // flag visible to those queries.
        final int _tmp_3 = entity.isPublished() ? 1 : 0;
        statement.bindLong(13, _tmp_3);
      }
    };
  }

  // Returns an empty list because the converters here are reached through their INSTANCE
  // singletons, not through converter objects supplied by the database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Emits the full contents of the table as a list, and emits it again whenever the flow observes
  // a change to `errors`.
  @Override
  @NonNull
  public Flow<List<ErrorEntity>> allErrors() {
    final String _sql = "\n"
            + "        SELECT * FROM errors\n"
            + "        ";
    // The flow watches only the `errors` table and runs the block inside a transaction. Each run
    // builds a new list, so a consumer never sees a list that is being filled.
    return FlowUtil.createFlow(__db, true, new String[] {"errors"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once before the row loop, so the decoding does
        // not depend on the physical column order of SELECT *. A missing column throws here,
        // before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPlatform = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "platform");
        final int _columnIndexOfSdkVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sdkVersion");
        final int _columnIndexOfQlRuntimeVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "qlRuntimeVersion");
        final int _columnIndexOfWelredorJavascriptVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "welredorJavascriptVersion");
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMessage");
        final int _columnIndexOfStackTrace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stackTrace");
        final int _columnIndexOfAdditionDetails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "additionDetails");
        final int _columnIndexOfHostApp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hostApp");
        final int _columnIndexOfDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device");
        final int _columnIndexOfIsPublished = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPublished");
        final List<ErrorEntity> _result = new ArrayList<ErrorEntity>();
        // step() returns false once the rows run out, so an empty table yields an empty list,
        // never null.
        while (_stmt.step()) {
          final ErrorEntity _item;
          final long _tmpId;
          // The id is read with no null check, so a NULL id would come back as 0 from getLong.
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final Platform _tmpPlatform;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfPlatform)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfPlatform);
          }
          _tmpPlatform = PlatformConverter.INSTANCE.toPlatform(_tmp);
          final String _tmpSdkVersion;
          if (_stmt.isNull(_columnIndexOfSdkVersion)) {
            _tmpSdkVersion = null;
          } else {
            _tmpSdkVersion = _stmt.getText(_columnIndexOfSdkVersion);
          }
          final String _tmpQlRuntimeVersion;
          if (_stmt.isNull(_columnIndexOfQlRuntimeVersion)) {
            _tmpQlRuntimeVersion = null;
          } else {
            _tmpQlRuntimeVersion = _stmt.getText(_columnIndexOfQlRuntimeVersion);
          }
          final String _tmpWelredorJavascriptVersion;
          if (_stmt.isNull(_columnIndexOfWelredorJavascriptVersion)) {
            _tmpWelredorJavascriptVersion = null;
          } else {
            _tmpWelredorJavascriptVersion = _stmt.getText(_columnIndexOfWelredorJavascriptVersion);
          }
          final Date _tmpTimeStamp;
          final Long _tmp_1;
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTimeStamp);
          }
          _tmpTimeStamp = DateConverter.INSTANCE.fromTimestamp(_tmp_1);
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpErrorMessage;
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null;
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage);
          }
          final String _tmpStackTrace;
          if (_stmt.isNull(_columnIndexOfStackTrace)) {
            _tmpStackTrace = null;
          } else {
            _tmpStackTrace = _stmt.getText(_columnIndexOfStackTrace);
          }
          final String _tmpAdditionDetails;
          if (_stmt.isNull(_columnIndexOfAdditionDetails)) {
            _tmpAdditionDetails = null;
          } else {
            _tmpAdditionDetails = _stmt.getText(_columnIndexOfAdditionDetails);
          }
          final HostApp _tmpHostApp;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfHostApp)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfHostApp);
          }
          _tmpHostApp = HostAppConverter.INSTANCE.toHostApp(_tmp_2);
          final String _tmpDevice;
          if (_stmt.isNull(_columnIndexOfDevice)) {
            _tmpDevice = null;
          } else {
            _tmpDevice = _stmt.getText(_columnIndexOfDevice);
          }
          final boolean _tmpIsPublished;
          final int _tmp_3;
          // Any nonzero stored value decodes as true, so 1 becomes true and 0 becomes false.
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPublished));
          _tmpIsPublished = _tmp_3 != 0;
          _item = new ErrorEntity(_tmpId,_tmpPlatform,_tmpSdkVersion,_tmpQlRuntimeVersion,_tmpWelredorJavascriptVersion,_tmpTimeStamp,_tmpUserId,_tmpErrorMessage,_tmpStackTrace,_tmpAdditionDetails,_tmpHostApp,_tmpDevice,_tmpIsPublished);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a converter or a column lookup
        // throws partway through.
        _stmt.close();
      }
    });
  }

  // Counts the rows whose timestamp is at or after the given date and returns the count through
  // the continuation.
  @Override
  @Nullable
  public Object countErrors(@NonNull final Date timeStamp,
      @NonNull final Continuation<? super Integer> $completion) {
    final String _sql = "\n"
            + "        SELECT count(*) FROM errors\n"
            + "        WHERE timeStamp >= ?\n"
            + "        ";
    // The arguments mark the work as read-only and not in a transaction, since a single SELECT
    // needs neither.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // If the converter gives null, NULL is bound, and `timeStamp >= NULL` is never true, so
        // the count comes back 0. Rows whose own timeStamp is NULL are never counted either.
        final Long _tmp = DateConverter.INSTANCE.dateToTimestamp(timeStamp);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        final Integer _result;
        // The result is null only if no row is returned or the count cell is NULL. Otherwise the
        // long is narrowed to int, so a table of 5 matching rows yields 5.
        if (_stmt.step()) {
          final Integer _tmp_1;
          if (_stmt.isNull(0)) {
            _tmp_1 = null;
          } else {
            final int _tmp_2;
            _tmp_2 = (int) (_stmt.getLong(0));
            _tmp_1 = _tmp_2;
          }
          _result = _tmp_1;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Runs the superclass's cull-and-report logic as one transaction, so the steps it performs are
  // committed together or not at all.
  @Override
  @NonNull
  public Object cullAndAttemptToReportError(@NonNull final ErrorEntity error,
      @NonNull final Date currentTimeStamp, final int errorRecordLimit,
      @NonNull final Continuation<? super Long> $completion) {
    // The block calls the private helper below, which forwards to the superclass body, and the
    // transaction wraps that whole body.
    return DBUtil.performInTransactionSuspending(__db, (_continuation) -> cullAndAttemptToReportError$$forClass(error, currentTimeStamp, errorRecordLimit, _continuation), $completion);
  }

  // Removes every row from the table, whether or not it has been published.
  @Override
  @NonNull
  public Object deleteAllErrors(@NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "\n"
            + "        DELETE FROM errors\n"
            + "    ";
    // The arguments mark the work as writing and in a transaction. After the delete, the flows
    // that watch `errors` run their queries again.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Removes rows older than the cutoff as well as every published row, whatever its age.
  @Override
  @NonNull
  public Object dropErrors(@NonNull final Date timeStamp,
      @NonNull final Continuation<? super Unit> $completion) {
    // With a cutoff of 1000, a row stamped 999 is deleted, a row stamped 1000 is kept unless
    // published, and a published row stamped 5000 is deleted. A row whose timeStamp is NULL is
    // deleted only if it is published, because comparing NULL with `<` is never true.
    final String _sql = "\n"
            + "        DELETE FROM errors\n"
            + "        WHERE timeStamp < ? OR isPublished = 1\n"
            + "    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The cutoff goes through the same DateConverter that wrote the column, so both sides
        // compare in the same units. A null conversion binds NULL, which leaves only the
        // isPublished test able to match.
        final Long _tmp = DateConverter.INSTANCE.dateToTimestamp(timeStamp);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Inserts one entity through the shared adapter and returns the row id the insert produced.
  @Override
  @Nullable
  public Object reportError(@NonNull final ErrorEntity error,
      @NonNull final Continuation<? super Long> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // insertAndReturnId gives the id of the new row. A constraint failure under OR ABORT
      // surfaces as an exception instead of an id.
      return __insertAdapterOfErrorEntity.insertAndReturnId(_connection, error);
    }, $completion);
  }

  // Sets the published flag to 1 for each row whose id is in the array. Ids with no matching row
  // are skipped without error.
  @Override
  @Nullable
  public Object setPublished(@NonNull final long[] ids,
      @NonNull final Continuation<? super Unit> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        UPDATE errors SET isPublished = 1\n");
    _stringBuilder.append("        WHERE id IN (");
    final int _inputSize = ids.length;
    // Adds one placeholder per id, so three ids produce `IN (?,?,?)`. The SQL text therefore
    // changes with the array length and is built before the connection is taken. SQLite limits how
    // many parameters one statement may bind, so a very large array makes prepare fail.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Ids are bound in array order starting at index 1, matching the placeholders added above
        // one for one. A repeated id only matches the same row again.
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Like allErrors, but emits only the rows whose stored flag is 0, and emits again on any change
  // to `errors`.
  @Override
  @NonNull
  public Flow<List<ErrorEntity>> unpublishedErrors() {
    final String _sql = "\n"
            + "        SELECT * FROM errors\n"
            + "        WHERE isPublished = 0\n"
            + "        ";
    // Same table, transaction setting and decoding as allErrors. A row drops out of the next
    // emission as soon as setPublished flags it.
    return FlowUtil.createFlow(__db, true, new String[] {"errors"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPlatform = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "platform");
        final int _columnIndexOfSdkVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sdkVersion");
        final int _columnIndexOfQlRuntimeVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "qlRuntimeVersion");
        final int _columnIndexOfWelredorJavascriptVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "welredorJavascriptVersion");
        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfErrorMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "errorMessage");
        final int _columnIndexOfStackTrace = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stackTrace");
        final int _columnIndexOfAdditionDetails = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "additionDetails");
        final int _columnIndexOfHostApp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hostApp");
        final int _columnIndexOfDevice = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "device");
        final int _columnIndexOfIsPublished = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPublished");
        final List<ErrorEntity> _result = new ArrayList<ErrorEntity>();
        while (_stmt.step()) {
          final ErrorEntity _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final Platform _tmpPlatform;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfPlatform)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfPlatform);
          }
          _tmpPlatform = PlatformConverter.INSTANCE.toPlatform(_tmp);
          final String _tmpSdkVersion;
          if (_stmt.isNull(_columnIndexOfSdkVersion)) {
            _tmpSdkVersion = null;
          } else {
            _tmpSdkVersion = _stmt.getText(_columnIndexOfSdkVersion);
          }
          final String _tmpQlRuntimeVersion;
          if (_stmt.isNull(_columnIndexOfQlRuntimeVersion)) {
            _tmpQlRuntimeVersion = null;
          } else {
            _tmpQlRuntimeVersion = _stmt.getText(_columnIndexOfQlRuntimeVersion);
          }
          final String _tmpWelredorJavascriptVersion;
          if (_stmt.isNull(_columnIndexOfWelredorJavascriptVersion)) {
            _tmpWelredorJavascriptVersion = null;
          } else {
            _tmpWelredorJavascriptVersion = _stmt.getText(_columnIndexOfWelredorJavascriptVersion);
          }
          final Date _tmpTimeStamp;
          final Long _tmp_1;
          if (_stmt.isNull(_columnIndexOfTimeStamp)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTimeStamp);
          }
          _tmpTimeStamp = DateConverter.INSTANCE.fromTimestamp(_tmp_1);
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          final String _tmpErrorMessage;
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null;
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage);
          }
          final String _tmpStackTrace;
          if (_stmt.isNull(_columnIndexOfStackTrace)) {
            _tmpStackTrace = null;
          } else {
            _tmpStackTrace = _stmt.getText(_columnIndexOfStackTrace);
          }
          final String _tmpAdditionDetails;
          if (_stmt.isNull(_columnIndexOfAdditionDetails)) {
            _tmpAdditionDetails = null;
          } else {
            _tmpAdditionDetails = _stmt.getText(_columnIndexOfAdditionDetails);
          }
          final HostApp _tmpHostApp;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfHostApp)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfHostApp);
          }
          _tmpHostApp = HostAppConverter.INSTANCE.toHostApp(_tmp_2);
          final String _tmpDevice;
          if (_stmt.isNull(_columnIndexOfDevice)) {
            _tmpDevice = null;
          } else {
            _tmpDevice = _stmt.getText(_columnIndexOfDevice);
          }
          final boolean _tmpIsPublished;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsPublished));
          _tmpIsPublished = _tmp_3 != 0;
          _item = new ErrorEntity(_tmpId,_tmpPlatform,_tmpSdkVersion,_tmpQlRuntimeVersion,_tmpWelredorJavascriptVersion,_tmpTimeStamp,_tmpUserId,_tmpErrorMessage,_tmpStackTrace,_tmpAdditionDetails,_tmpHostApp,_tmpDevice,_tmpIsPublished);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Forwards to the superclass implementation of the same method, so the lambda in
  // cullAndAttemptToReportError runs that body inside the transaction and not an overriding one.
  private Object cullAndAttemptToReportError$$forClass(@NonNull final ErrorEntity error,
      @NonNull final Date currentTimeStamp, final int errorRecordLimit,
      @NonNull final Continuation<? super Long> $completion) {
    return super.cullAndAttemptToReportError(error, currentTimeStamp, errorRecordLimit, $completion);
  }
}
