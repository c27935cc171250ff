package app.party.invite;

import com.google.firebase.database.GenericTypeIndicator;

import com.ixrator.watchparty.party.User;

/**
 * Captures the Generic Type so that firebase can deserialize the {@link User} object.
 */
public final class UserTypeToken extends GenericTypeIndicator<User> {
}
