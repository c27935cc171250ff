// Stand-in for com.google.firebase.database.Query (Firebase Realtime Database, not served here): a location with an
// order (by key, or by a child's value: nulls, booleans, numbers, strings, objects; ties by key), an optional
// equalTo and an optional limit, read from the in-process database (LocalRepo). Listeners are delivered on the
// main thread.
package com.google.firebase.database;

public class Query {
    private static final String BY_KEY = ".key";

    final LocalRepo repo;
    final String path;
    final String orderBy;
    final boolean hasEqual;
    final Object equalValue;
    final int limit;
    final boolean fromStart;

    Query(LocalRepo repo, String path, String orderBy, boolean hasEqual, Object equalValue, int limit, boolean fromStart) {
        this.repo = repo;
        this.path = path;
        this.orderBy = orderBy;
        this.hasEqual = hasEqual;
        this.equalValue = equalValue;
        this.limit = limit;
        this.fromStart = fromStart;
    }

    boolean isDefault() {
        return orderBy == null && !hasEqual && limit == 0;
    }

    boolean byChild() {
        return orderBy != null && !BY_KEY.equals(orderBy);
    }

    String spec() {
        return path + "|" + orderBy + "|" + hasEqual + "|" + equalValue + "|" + limit + "|" + fromStart;
    }

    /**
     * Firebase throws when a query gets a second orderBy call, but this stub replaces the earlier
     * order.
     */
    public Query orderByChild(String path) {
        return new Query(repo, this.path, LocalRepo.join("", path), hasEqual, equalValue, limit, fromStart);
    }

    public Query orderByKey() {
        return new Query(repo, path, BY_KEY, hasEqual, equalValue, limit, fromStart);
    }

    public Query equalTo(String value) {
        return new Query(repo, path, orderBy, true, value, limit, fromStart);
    }

    /**
     * Firebase throws IllegalArgumentException for a limit that is not positive or for a second
     * limit call. This stub accepts any limit, and the last call wins.
     */
    public Query limitToFirst(int limit) {
        return new Query(repo, path, orderBy, hasEqual, equalValue, limit, true);
    }

    public Query limitToLast(int limit) {
        return new Query(repo, path, orderBy, hasEqual, equalValue, limit, false);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        repo.addListener(this, listener, false, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.addListener(this, listener, false, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        repo.addListener(this, listener, true, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        repo.removeListener(this, listener, false);
    }

    public void removeEventListener(ChildEventListener listener) {
        repo.removeListener(this, listener, true);
    }

    DatabaseReference getRef() {
        return new DatabaseReference(repo, path);
    }
}
