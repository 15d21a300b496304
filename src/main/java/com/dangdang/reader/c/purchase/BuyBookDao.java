/*
 * Keeps the local "buy_book" table of bought and cloud-shelf books in step with incoming book
 * lists, along with per-buy-type counts in "cloud_category" and per-group counts in "cloud_type".
 * Store books enter through addCloudBook or addCloudBooks, which convert them and give them rising
 * last_time values before passing them to saveBooksAndCategories. That method writes each book
 * inside one transaction, turns each write into a count change, and applies the summed changes to
 * the two count tables. The remaining public methods read rows back into ShelfBook objects through
 * cursorToBook. Every query and write runs while holding this instance's monitor.
 */
package com.dangdang.reader.c.purchase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dangdang.reader.db.BookDbHelper;
import com.dangdang.reader.shelf.model.BookCategory;
import com.dangdang.reader.shelf.model.GroupType;
import com.dangdang.reader.shelf.model.ShelfBook;
import com.dangdang.reader.store.model.StoreBook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BuyBookDao extends ShelfBookDao {

	/**
	 * Single shared instance, built lazily by getInstance2 and cleared by close.
	 */
	private static volatile BuyBookDao instance;

	private BookDbHelper dbHelper;

	private PinyinUtils pinyin;

	/**
	 * Uses the application context so the singleton holds no reference to a shorter-lived context,
	 * and the class lock keeps concurrent first calls from building two instances.
	 */
	public static synchronized BuyBookDao getInstance2(Context context) {
		if(instance == null){
			instance = new BuyBookDao(context.getApplicationContext());
		}
		return instance;
	}

	private BuyBookDao(Context context) {
		super(context);
		dbHelper = BookDbHelper.getInstance(context);
		pinyin = new PinyinUtils();
	}

	/**
	 * Releases the helper and drops the singleton, so the next getInstance2 call builds a fresh
	 * instance with a new helper; this object keeps a null helper afterwards.
	 */
	@Override
	public void close() {
		if(dbHelper != null) {
			try {
				dbHelper.release();
				dbHelper = null;
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		if(instance != null) {
			instance = null;
		}
	}

	/**
	 * Deletes the book's buy_book row and reports the count change under key "int": -1, with the
	 * stored relation_type under "type", when a row with is_down other than 1 was removed, and
	 * -100 (no count change) when no row existed or the row was hidden. It works inside the
	 * caller's open transaction and leaves db open.
	 */
	private HashMap<String, Object> removeBuyRecord(ShelfBook book, SQLiteDatabase db, HashSet<String> deleteBooks) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		Cursor cursor = db.query("buy_book", new String[] {"relation_type", "is_down"}, "book_id=?",
				new String[] {book.getMediaId()}, null, null, null);
		if(cursor != null && cursor.moveToFirst()) {
			String type = cursor.getString(0);
			int isHide = cursor.getInt(1);
			deleteBooks.add(book.getMediaId());
			db.delete("buy_book", "book_id=?", new String[] {book.getMediaId()});
			if(isHide == 1) {
				map.put("int", -100);
			} else {
				map.put("int", -1);
				map.put("type", type);
			}
		} else {
			map.put("int", -100);
		}
		if(cursor != null) {
			cursor.close();
		}
		return map;
	}

	/**
	 * Builds a visible ShelfBook with buy type "1001" and the given last_time; any exception
	 * yields null, which addCloudBooks skips.
	 */
	private ShelfBook toBookInfo(StoreBook dd_book, long lastTime) {
		try {
			ShelfBook book = new ShelfBook();
			book.setBuyType("1001");
			book.setAuthorPenname(dd_book.getAuthorPenname());
			book.setCoverPic(dd_book.getCoverPic());
			book.setDescs(dd_book.getDescs());
			book.setMediaId(dd_book.getMediaId());
			book.setMediaType(dd_book.getMediaType());
			book.setSaleId(dd_book.getSaleId());
			book.setTitle(dd_book.getTitle());
			book.setBookSize(dd_book.getFileSize());
			book.setLastTime(lastTime);
			book.setHide(0);
			// Media type 1 takes its full or partial state and authority from the store book;
			// every other type is stored as a not-novel with authority "1", which cursorToBook
			// later reads as FULL.
			if(book.getMediaType() == 1) {
				if(dd_book.getIsFull() == 1) {
					book.setBookType(ShelfBook.BookType.BOOK_TYPE_IS_FULL_YES);
				} else {
					book.setBookType(ShelfBook.BookType.BOOK_TYPE_IS_FULL_NO);
				}
				book.setAuthorityType("" + dd_book.getIsWholeAuthority());
			} else {
				book.setAuthorityType("1");
				book.setBookType(ShelfBook.BookType.BOOK_TYPE_NOT_NOVEL);
				book.isValid = 1;
			}
			book.setCategoryIds(dd_book.getCategoryIds());
			String categoryName = dd_book.getCategorys();
			// An empty category name falls back to "未分组", and that name also becomes the group
			// name counted in cloud_type.
			book.setCategorys(TextUtils.isEmpty(categoryName) ? "未分组" : categoryName);
			GroupType groupType = new GroupType();
			groupType.setName(book.getCategorys());
			book.setGroupType(groupType);
			return book;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the newest last_time in buy_book, or 0 when the table is empty or the query fails.
	 */
	private long getMaxLastTime() {
		synchronized (this) {
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try {
				db = dbHelper.getWritableDatabase();
				cursor = db.rawQuery("select last_time from buy_book order by last_time desc limit 0,1", null);
				if(cursor != null && cursor.moveToNext()) {
					return cursor.getLong(0);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			} finally {
				closeCursor(cursor);
				closeDatabase(db);
			}
			return 0;
		}
	}

	public void addCloudBook(StoreBook book) {
		if(book == null) return;
		List<StoreBook> books = new ArrayList<StoreBook>();
		books.add(book);
		addCloudBooks(books);
	}

	/**
	 * Numbers the books after the current newest last_time: with a stored maximum of 100, three
	 * books get 101, 102 and 103, so under the newest-first orderings used elsewhere they sort
	 * above existing rows, the last book in the list first.
	 */
	public void addCloudBooks(List<StoreBook> dd_books) {
		if(dd_books == null) return;
		long lastTime = getMaxLastTime();
		List<ShelfBook> books = new LinkedList<ShelfBook>();
		for(StoreBook dd_book : dd_books) {
			lastTime ++;
			ShelfBook book = toBookInfo(dd_book, lastTime);
			if(book == null) continue;
			books.add(book);
		}
		if(!books.isEmpty()) {
			saveBooksAndCategories(books);
		}
	}

	/**
	 * 保存书籍
	 * 注意，这里不对category字段做入库
	 * @return 存入数据库时需要更新信息的书籍id
	 */
	public List<String> saveBooksAndCategories(List<ShelfBook> books) {
		// changedIds collects ids whose try_or_full in shelfbook_5 was raised by syncBuyBook; the
		// two maps hold net count changes keyed by buy type and by group name.
		List<String> changedIds = new ArrayList<String>();
		Map<String, CategoryCount> buyTypeMap = new HashMap<String, CategoryCount>();
		Map<String, CategoryCount> groupTypeMap = new HashMap<String, CategoryCount>();
		synchronized (this) {
			SQLiteDatabase db = null;
			try {
				db = dbHelper.getWritableDatabase();
				HashSet<String> deleteBooks = new HashSet<String>();
				db.beginTransaction();
				for(ShelfBook book : books) {
					int status;
					// Buy type "9999" marks a removal; when a counted row is removed the book
					// takes on its stored relation_type, so the -1 lands on the buy type it was
					// counted under.
					if("9999".equals(book.getBuyType())) {
						deleteBooks.add(book.getMediaId());
						HashMap<String, Object> map = removeBuyRecord(book, db, deleteBooks);
						status = (Integer) map.get("int");
						if(status == -1) {
							book.setBuyType((String) map.get("type"));
						}
					} else {
						deleteBooks.remove(book.getMediaId());
						status = syncBuyBook(db, book, changedIds);
					}
					// -100 means the write changed no count, so the book touches neither map;
					// status 0 (a new hidden row) still creates an entry and can raise its
					// lastTime.
					if(status == -100) continue;
					// Example: in one batch, two new visible "1001" books give +1 each and an
					// existing "1001" row turning hidden gives -1, leaving count 1 with the
					// largest of their lastTime values.
					CategoryCount count = buyTypeMap.get(book.getBuyType());
					if(count == null) {
						count = new CategoryCount();
						count.count = status;
						count.lastTime = book.getLastTime();
					} else {
						count.count += status;
						if(book.getLastTime() > count.lastTime) {
							count.lastTime = book.getLastTime();
						}
					}
					buyTypeMap.put(book.getBuyType(), count);

					// The same sum is kept per group name, so each counted book changes one
					// buy-type total and one group total.
					count = groupTypeMap.get(book.getGroupType().getName());
					if(count == null) {
						count = new CategoryCount();
						count.count = status;
						count.lastTime = book.getLastTime();
					} else {
						count.count += status;
						if(book.getLastTime() > count.lastTime) {
							count.lastTime = book.getLastTime();
						}
					}
					groupTypeMap.put(book.getGroupType().getName(), count);
				}

				/*************************** 自己的云架 ***************************************/
				for(Map.Entry<String, CategoryCount> entry : buyTypeMap.entrySet()) {
					// Applies each net change to the stored book_num, clamping at 0 so that stored
					// 1 with change -3 becomes 0; create_time only moves forward to the newest
					// book time.
					String category = entry.getKey();
					CategoryCount total = entry.getValue();
					Cursor cursor = db.query("cloud_category", new String[]{"book_num", "create_time"}, "category=?", new String[]{category}, null, null, null);
					if(cursor != null && cursor.moveToFirst()) {
						int count = cursor.getInt(0) + total.count;
						if(count < 0) count = 0;
						ContentValues values = new ContentValues();
						values.put("book_num", count);
						if(cursor.getLong(1) < total.lastTime) {
							values.put("create_time", total.lastTime);
						}
						db.update("cloud_category", values, "category=?", new String[]{category});
					} else {
						ContentValues values = new ContentValues();
						values.put("category", category);
						// Without a stored row the change itself becomes the starting count, so a
						// first batch holding only removals stores 0.
						if(total.count < 0) total.count = 0;
						values.put("book_num", total.count);
						values.put("create_time", total.lastTime);
						db.insert("cloud_category", null, values);
					}
					if(cursor != null) {
						cursor.close();
					}
				}

				/*************************** 自己的分组 ***************************************/

				for(Map.Entry<String, CategoryCount> entry : groupTypeMap.entrySet()) {
					// Same update for the group totals in cloud_type, keyed by group name.
					String category = entry.getKey();
					CategoryCount total = entry.getValue();
					Cursor cursor = db.query("cloud_type", new String[]{"book_num", "create_time"}, "category=?", new String[]{category}, null, null, null);
					if(cursor != null && cursor.moveToFirst()) {
						int count = cursor.getInt(0) + total.count;
						if(count < 0) count = 0;
						ContentValues values = new ContentValues();
						values.put("book_num", count);
						if(cursor.getLong(1) < total.lastTime) {
							values.put("create_time", total.lastTime);
						}
						db.update("cloud_type", values, "category=?", new String[]{category});
					} else {
						ContentValues values = new ContentValues();
						values.put("category", category);
						if(total.count < 0) total.count = 0;
						values.put("book_num", total.count);
						values.put("create_time", total.lastTime);
						db.insert("cloud_type", null, values);
					}
					if(cursor != null) {
						cursor.close();
					}
				}

				// Any exception skips this call, so endTransaction rolls back every book and count
				// written in this batch.
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(db != null) {
					db.endTransaction();
				}
				closeDatabase(db);
			}
		}
		return changedIds;
	}

	/**
	 * Running net count change and newest last_time for one buy type or group within a single
	 * save.
	 */
	class CategoryCount {
		int count;
		long lastTime;
	}

	/**
	 * Writes one non-removal book and returns its count change: 1 when an existing row turns
	 * visible or a new visible row is inserted, -1 when an existing row turns hidden, 0 when a new
	 * hidden row is inserted, and -100 when visibility is unchanged, the insert fails or an
	 * exception occurs.
	 */
	private int syncBuyBook(SQLiteDatabase db, ShelfBook book, List<String> changedIds) {
		Cursor cursor = null;
		try {
			cursor = db.query("buy_book", new String[] {"is_down", "publish_date"}, "book_id=?",
					new String[] {book.getMediaId()}, null, null, null);
			if(cursor != null && cursor.moveToNext()) {
				ContentValues values = new ContentValues();
				try {
					// The publish_date column holds the authority type; a changed value is written
					// even when visibility stays the same.
					String authority = cursor.getString(1);
					if(!book.getAuthorityType().equals(authority)) {
						values.put("publish_date", book.getAuthorityType());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				int oldHide = cursor.getInt(0);
				if(oldHide != book.isHide()) {
					values.put("is_down", book.isHide());
					db.update("buy_book", values, "book_id=?",
							new String[] {book.getMediaId()});
					if(book.isHide() == 0) {
						return 1;
					} else {
						return -1;
					}
				} else {
					if(values.size() > 0) {
						db.update("buy_book", values, "book_id=?",
								new String[] {book.getMediaId()});
					}
					return -100;
				}
			} else {
				long ret = insertBook(db, book);
				if(ret == -1) {
					return -100;
				}
				// Only after a fresh insert is the try_or_full state for this id in shelfbook_5
				// raised: a gift ("1004") lifts month or borrow full to gift full, any other buy
				// type lifts month, borrow or gift full to plain full, and each changed id is
				// reported to the caller.
				ShelfBook.TryOrFull toff = this.queryTryOrFull(db, book.getMediaId());
				if(toff != null) {
					if("1004".equals(book.getBuyType())) {
						if(toff == ShelfBook.TryOrFull.MONTH_FULL ||
								toff == ShelfBook.TryOrFull.BORROW_FULL) {
							ContentValues values = new ContentValues();
							values.put("try_or_full", ShelfBook.TryOrFull.GIFT_FULL.ordinal());
							db.update("shelfbook_5", values, "book_id=?",
									new String[] {book.getMediaId()});
							changedIds.add(book.getMediaId());
						}
					} else {
						if(toff == ShelfBook.TryOrFull.MONTH_FULL ||
								toff == ShelfBook.TryOrFull.BORROW_FULL ||
								toff == ShelfBook.TryOrFull.GIFT_FULL) {
							ContentValues values = new ContentValues();
							values.put("try_or_full", ShelfBook.TryOrFull.FULL.ordinal());
							db.update("shelfbook_5", values, "book_id=?",
									new String[] {book.getMediaId()});
							changedIds.add(book.getMediaId());
						}
					}
				}
				if(book.isHide() == 0) {
					return 1;
				} else {
					return 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -100;
		} finally {
			closeCursor(cursor);
		}
	}

	/**
	 * Inserts a full buy_book row; book_name_pinyin feeds the name ordering in queryBooks and
	 * type_id keeps the group name that cursorToBook reads back.
	 */
	private long insertBook(SQLiteDatabase db, ShelfBook book) throws SQLException{
		ContentValues values = new ContentValues();
		values.put("book_id", book.getMediaId());
		values.put("book_name", book.getTitle());
		values.put("author", book.getAuthorPenname());
		values.put("publish_date", book.getAuthorityType());
		values.put("book_size", book.getBookSize());
		values.put("cover_url", book.getCoverPic());
		values.put("user_id", book.getUserId());
		values.put("user_name", book.getUserName());
		values.put("relation_type", book.getBuyType());
		values.put("last_time", book.getLastTime());
		values.put("is_down", book.isHide());
		values.put("expcolumn1", book.getBookType().getValue());
		com.a.a.e_2 bookJson = com.a.a.e_2.parseObject("{}");
		bookJson.put("desc", book.getDescs());
		bookJson.put("saleId", book.getSaleId());
		values.put("book_json", bookJson.toJSONString());
		values.put("book_name_pinyin", pinyin.toPinyin(book.getTitle()));
		values.put("type_id", book.getGroupType().getName());
		// insert returns -1 on failure, and the row id is copied into the book only on success.
		long bookId = db.insert("buy_book", null, values);
		book.setBookJson("");
		if(bookId != -1)
			book.setId(bookId);
		return bookId;
	}

	/**
	 * Newest first, leaving out gift rows ("1004") and rows whose authority value in publish_date
	 * is "2".
	 */
	public List<ShelfBook> getBooks() {
		return queryBySql("select * from buy_book where relation_type<>'1004' and publish_date<>'2' order by last_time desc");
	}

	/**
	 * sortType 0 orders by last_time, 1 by the title's pinyin, and 2 keeps last_time order but
	 * filters on relation_type equal to type; any other value builds no query and returns null.
	 * pageIndex is a row offset for LIMIT, not a page number: pageIndex 20 with limit 10 returns
	 * rows 21 to 30.
	 */
	public List<ShelfBook> queryBooks(int sortType, int pageIndex, int limit, int isDown, String type) {
		// 0- 最近排序 1- 名字排序
		String sql = null;
		String[] args = null;
		switch (sortType) {
			case 0:
				sql = "select * from buy_book where is_down="+ isDown +" order by last_time desc limit "
						+ pageIndex + "," + limit;
				break;
			case 1:
				sql = "select * from buy_book where is_down="+ isDown +" order by book_name_pinyin asc limit "
						+ pageIndex + "," + limit;
				break;
			case 2:
				sql = "select * from buy_book where is_down="+ isDown +" and relation_type=? order by last_time desc limit "
						+ pageIndex + "," + limit;
				args = new String[] {String.valueOf(type)};
				break;
		}
		if(!TextUtils.isEmpty(sql)) {
			return queryBySql(sql, args);
		}
		return null;
	}

	private List<ShelfBook> queryBySql(String sql) {
		return queryBySql(sql, null);
	}

	/**
	 * Returns an empty list when nothing matches and null when the query throws, so callers must
	 * handle both.
	 */
	private List<ShelfBook> queryBySql(String sql, String[] args) {
		synchronized (this) {
			List<ShelfBook> books = new LinkedList<ShelfBook>();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor cursor = null;
			try {
				cursor = db.rawQuery(sql, args);
				while(cursor != null && cursor.moveToNext()) {
					books.add(cursorToBook(cursor));
				}
				return books;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeCursor(cursor);
				closeDatabase(db);
			}

			return null;
		}
	}

	/**
	 * 获取 relation_type 为 2000 的书籍ID
	 */
	public List<String> getBookIds() {
		synchronized (this) {
			List<String> bookIds = new LinkedList<String>();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor cursor = null;
			try {
				// Null is returned only when the query throws; no matching row gives an empty
				// list.
				cursor = db.query("buy_book", new String[]{"book_id"}, "relation_type=?", new String[]{"2000"}, null, null, null);
				while(cursor != null && cursor.moveToNext()) {
					bookIds.add(cursor.getString(0));
				}
				return bookIds;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeCursor(cursor);
				closeDatabase(db);
			}
			return null;
		}
	}

	/**
	 * Reads columns by name, so it accepts any "select *" row from buy_book; an expcolumn1 value
	 * that maps to no book type falls back to not-novel, and an unreadable book_json leaves
	 * description and sale id unset.
	 */
	private ShelfBook cursorToBook(Cursor cursor) {
		ShelfBook book = new ShelfBook();
		book.setMediaId(cursor.getString(cursor
				.getColumnIndex("book_id")));
		book.setTitle(cursor.getString(cursor.getColumnIndex("book_name")));
		book.setAuthorPenname(cursor.getString(cursor
				.getColumnIndex("author")));
		book.setAuthorityType(cursor.getString(cursor
				.getColumnIndex("publish_date")));
		book.setBookSize(cursor.getLong(cursor.getColumnIndex("book_size")));
		book.setCoverPic(cursor.getString(cursor
				.getColumnIndex("cover_url")));
		book.setUserId(cursor.getString(cursor
				.getColumnIndex("user_id")));
		book.setUserName(cursor.getString(cursor
				.getColumnIndex("user_name")));
		book.setBuyType(cursor.getString(cursor
				.getColumnIndex("relation_type")));
		book.setLastTime(cursor.getLong(cursor
				.getColumnIndex("last_time")));
		book.setHide(cursor.getInt(cursor.getColumnIndex("is_down")));
		try {
			book.setBookType(ShelfBook.BookType.valueOf(cursor.getInt(cursor
					.getColumnIndex("expcolumn1"))));
		} catch (Exception e) {
			book.setBookType(ShelfBook.BookType.BOOK_TYPE_NOT_NOVEL);
		}
		String bookJson = cursor.getString(cursor
				.getColumnIndex("book_json"));
		try {
			com.a.a.e_2 json = com.a.a.e_2
					.parseObject(bookJson);
			book.setDescs(json.getString("desc"));
			book.setSaleId(json.getString("saleId"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		GroupType groupType = new GroupType();
		groupType.setName(cursor.getString(cursor.getColumnIndex("type_id")));
		book.setGroupType(groupType);

		//根据书的来源，判断TryOrFull
		if("1004".equals(book.getBuyType())) {
			//当来源于赠送，定义为赠送全本
			book.setTryOrFull(ShelfBook.TryOrFull.GIFT_FULL);
		} else if (book.getBookType() != ShelfBook.BookType.BOOK_TYPE_NOT_NOVEL) {
			// Example: a novel stored as BOOK_TYPE_IS_FULL_YES with authority "1" reads as FULL,
			// while the same novel with any other authority reads as TRY.
			if (book.getBookType() == ShelfBook.BookType.BOOK_TYPE_IS_FULL_YES
					&& "1".equals(book.getAuthorityType()))
				book.setTryOrFull(ShelfBook.TryOrFull.FULL);
			else
				book.setTryOrFull(ShelfBook.TryOrFull.TRY);
		} else {
			book.setTryOrFull(ShelfBook.TryOrFull.FULL);
		}
		return book;
	}

	/**
	 * Empties buy_book and both count tables; each delete commits on its own, with no shared
	 * transaction.
	 */
	public void clearAll() {
		synchronized (this) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			try {
				db.delete("buy_book", null, null);
				db.delete("cloud_category", null, null);
				db.delete("cloud_type", null, null);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeDatabase(db);
			}
		}
	}

	/*
	 * 获取分组
	 */
	public List<BookCategory> getCategories() {
		// Returns buy-type totals with book_num above 0, newest create_time first, each carrying
		// up to four cover URLs of its most recent visible books; cloud_category keys are buy
		// types, so they match relation_type directly.
		synchronized (this) {
			List<BookCategory> categorys = new ArrayList<BookCategory>();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor cursor = null;
			try {
				db.beginTransaction();
				cursor = db.rawQuery("select * from cloud_category where book_num>0 order by create_time desc", null);
				while(cursor != null && cursor.moveToNext()) {
					categorys.add(cursorToCategory(cursor));
				}
				closeCursor(cursor);
				ShelfBook book;
				for(BookCategory category : categorys) {
					cursor = db.rawQuery("select cover_url from buy_book where relation_type=? and is_down=0 order by last_time desc limit 0,4",
							new String[] {category.groupType.getName()});
					while(cursor != null && cursor.moveToNext()) {
						book = new ShelfBook();
						book.setCoverPic(cursor.getString(0));
						category.books.add(book);
					}
					closeCursor(cursor);
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(db != null)
					db.endTransaction();
				closeCursor(cursor);
				closeDatabase(db);
			}
			// Also reached after an error, returning the categories read so far, possibly without
			// covers.
			return categorys;
		}
	}

	private BookCategory cursorToCategory(Cursor cursor) {
		GroupType typeInfo = new GroupType();
		typeInfo.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
		typeInfo.setName(cursor.getString(cursor.getColumnIndex("category")));
		// The stored book_num is placed in the group type's id field.
		typeInfo.setId(cursor.getInt(cursor.getColumnIndex("book_num")));
		List<ShelfBook> books = new ArrayList<ShelfBook>();
		BookCategory category = new BookCategory(typeInfo, books);
		return category;
	}

	/**
	 * Runs one lookup per id inside one transaction; ids with no row are skipped, results keep the
	 * order of ids, and a failure returns null.
	 */
	public List<ShelfBook> getBooksByIds(List<String> ids) {
		synchronized (this) {
			List<ShelfBook> books = new LinkedList<ShelfBook>();
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try {
				db = dbHelper.getWritableDatabase();
				db.beginTransaction();
				for(String id : ids) {
					cursor = db.rawQuery("select * from buy_book where book_id=?", new String[] {id});
					if(cursor != null && cursor.moveToNext()) {
						books.add(cursorToBook(cursor));
					}
					closeCursor(cursor);
				}
				db.setTransactionSuccessful();
				return books;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(db != null) {
					db.endTransaction();
				}
				closeCursor(cursor);
				closeDatabase(db);
			}
			return null;
		}
	}

	/**
	 * All rows newest first, with pageIndex again a row offset.
	 */
	public List<ShelfBook> getBooksPage(int pageIndex, int limit){
		return queryBySql("select * from buy_book order by last_time desc limit " + pageIndex + "," + limit);
	}

	/**
	 * 搜索书籍
	 */
	public List<ShelfBook> searchBooksPage(String searchWord, int pageIndex, int limit) {
		synchronized (this) {
			List<ShelfBook> books = new LinkedList<ShelfBook>();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor cursor = null;
			try {
				// The word is wrapped in % for a substring match on title or author, and any % or
				// _ inside the word also acts as a LIKE wildcard.
				String pattern = "%" + searchWord + "%";
				cursor = db.rawQuery("select * from buy_book where book_name like ? " +
						"or author like ? order by last_time desc limit "
						+ pageIndex + "," + limit, new String[] {pattern, pattern});
				if(cursor != null) {
					while(cursor.moveToNext()) {
						books.add(cursorToBook(cursor));
					}
				}
				closeCursor(cursor);
				return books;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeCursor(cursor);
				closeDatabase(db);
			}
			return null;
		}
	}

	/**
	 * 搜索书籍，排除赠送（relation_type 为 1004）以及 publish_date 为 2 的记录
	 */
	public List<ShelfBook> searchNovels(String searchWord) {
		// Same substring match without paging or ordering, applying the exclusions of getBooks.
		synchronized (this) {
			List<ShelfBook> books = new LinkedList<ShelfBook>();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor cursor = null;
			try {
				String pattern = "%" + searchWord + "%";
				cursor = db.rawQuery("select * from buy_book where relation_type<>'1004' and publish_date<>'2' and (book_name like ? " +
						"or author like ? )", new String[] {pattern, pattern});
				if(cursor != null) {
					while(cursor.moveToNext()) {
						books.add(cursorToBook(cursor));
					}
				}
				closeCursor(cursor);
				return books;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeCursor(cursor);
				closeDatabase(db);
			}
			return null;
		}
	}

	/**
	 * Substring match on title or author over every row, with no filter, order or paging.
	 */
	public List<ShelfBook> searchBooks2(String searchWord) {
		synchronized (this) {
			List<ShelfBook> books = new LinkedList<ShelfBook>();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor cursor = null;
			try {
				String pattern = "%" + searchWord + "%";
				cursor = db.rawQuery("select * from buy_book where book_name like ? " +
						"or author like ?", new String[] {pattern, pattern});
				if(cursor != null) {
					while(cursor.moveToNext()) {
						books.add(cursorToBook(cursor));
					}
				}
				closeCursor(cursor);
				return books;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeCursor(cursor);
				closeDatabase(db);
			}
			return null;
		}
	}
}
