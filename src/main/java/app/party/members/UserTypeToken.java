package app.party.members;

import c.j.c.n.s_2;

import com.ixrator.watchparty.party.User;

/**
 * Generic type indicator of the {@link User} class
 */
public final class UserTypeToken extends s_2<User> {}
