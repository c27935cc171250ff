/*
 * Gives Firebase the User type for typed snapshot reads through GenericTypeIndicator.
 */
package app.profile;

import com.google.firebase.database.GenericTypeIndicator;

import com.ixrator.watchparty.party.User;

public final class UserTypeToken extends GenericTypeIndicator<User> {}
