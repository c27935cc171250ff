package app.profile;

import c.j.c.n.s_2;

import com.ixrator.watchparty.party.User;

/**
 * Type token naming User, so the snapshot value can be converted into that class.
 */
public final class UserTypeToken extends s_2<User> {}
