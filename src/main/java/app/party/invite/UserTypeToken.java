package app.party.invite;

import c.j.c.n.s_2;

import com.ixrator.watchparty.party.User;

/**
 * Captures the Generic Type so that firebase can deserialize the {@link User} object.
 */
public final class UserTypeToken extends s_2<User> {
}
