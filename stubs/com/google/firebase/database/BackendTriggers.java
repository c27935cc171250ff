// Stand-in for the backend's database triggers (the server can't be had): the in-process database (LocalRepo) runs
// them on each write, in the same step, as the backend does on the nodes the app only reads:
//  - a new parties/<id> gets its chat's invite row: messages/<id>/<pushId> = {type: "type_invite"};
//  - a user who joins parties/<id>/members becomes a recent buddy of each member there, both ways:
//    recent_buddies/<uid>/<buddyUid> = {timestamp} (the time they meet).
package com.google.firebase.database;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class BackendTriggers {
    private BackendTriggers() {
    }

    /** The writes (absolute path to value) that follow from the tree going from before to after. */
    static Map<String, Object> writes(Object before, Object after, LocalRepo repo) {
        Map<String, Object> writes = new LinkedHashMap<>();
        Map<?, ?> oldParties = map(LocalRepo.childAt(before, "parties"));
        for (Map.Entry<?, ?> party : map(LocalRepo.childAt(after, "parties")).entrySet()) {
            String partyId = (String) party.getKey();
            if (!oldParties.containsKey(partyId)) {
                writes.put("messages/" + partyId + "/" + repo.pushKey(), Collections.singletonMap("type", "type_invite"));
            }
            Map<?, ?> oldMembers = map(LocalRepo.childAt(oldParties.get(partyId), "members"));
            Map<?, ?> members = map(LocalRepo.childAt(party.getValue(), "members"));
            for (Object joined : members.keySet()) {
                if (oldMembers.containsKey(joined)) {
                    continue;
                }
                for (Object member : members.keySet()) {
                    if (!member.equals(joined)) {
                        writes.put("recent_buddies/" + joined + "/" + member, Collections.singletonMap("timestamp", ServerValue.TIMESTAMP));
                        writes.put("recent_buddies/" + member + "/" + joined, Collections.singletonMap("timestamp", ServerValue.TIMESTAMP));
                    }
                }
            }
        }
        return writes;
    }

    private static Map<?, ?> map(Object node) {
        return node instanceof Map ? (Map<?, ?>) node : Collections.emptyMap();
    }
}
