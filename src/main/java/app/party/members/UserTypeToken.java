package app.party.members;

import com.google.firebase.database.GenericTypeIndicator;

import com.ixrator.watchparty.party.User;

/**
 * Generic type indicator of the {@link User} class
 */
public final class UserTypeToken extends GenericTypeIndicator<User> {}
