/*
 * Unit tests of MultiDbTemplate, which groups entities by the database computed from their user
 * id. update calls the Updater once per group, with ThreadContext's user id set to that of the
 * group's first entity. It returns the user ids of the groups whose update threw. find passes user
 * ids to a QueryProcessor and returns one element per input entity, in input order, with null
 * where nothing was returned.
 */
package com.baidu.beidou.util.multidb.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.baidu.beidou.multidatabase.datasource.MultiDataSourceSupport;
import com.baidu.beidou.user.bo.UserTag;
import com.baidu.beidou.util.ThreadContext;

public class MultiDbTemplateTest {

    /**
     * Builds a UserTag that carries only the user id, which is all the grouping needs.
     */
    private static UserTag tag(int userId) {
        UserTag tag = new UserTag();
        tag.setUserId(userId);
        return tag;
    }

    @Test
    public void updatesEachShardWithItsOwnUserAndReportsTheFailedShard() {
        // 1 and 2 share a shard, 70 lives in another one, 200 in a third
        final List<UserTag> tags = Arrays.asList(tag(1), tag(70), tag(2), tag(200));
        final List<String> calls = new ArrayList<String>();
        List<Integer> failed = new MultiDbTemplate<Integer, UserTag>().update(tags, new MultiDbTemplate.Updater<UserTag>() {
            @Override
            public void update(List<UserTag> entities) {
                // Every entity in a batch must map to the same database as the thread's user id,
                // which is what proves the grouping.
                int db = MultiDataSourceSupport.calculateDatabaseNo(ThreadContext.getUserId());
                for (UserTag tag : entities) {
                    assertEquals(db, MultiDataSourceSupport.calculateDatabaseNo(tag.getUserId()));
                }
                // Records the thread user id and the batch size; 1:2 shows that users 1 and 2 went
                // in one call under user 1, ahead of 70 and 200.
                calls.add(ThreadContext.getUserId() + ":" + entities.size());
                // Failing the group of 200 checks that the exception is caught rather than
                // propagated and that 200 is the id reported back.
                if (ThreadContext.getUserId() == 200) {
                    throw new IllegalStateException("shard down");
                }
            }
        });
        assertEquals(Arrays.asList("1:2", "70:1", "200:1"), calls);
        assertEquals(Arrays.asList(200), failed);
    }

    @Test
    public void findAnswersInTheInputOrderWithNullForWhatNoShardReturned() {
        List<UserTag> wanted = Arrays.asList(tag(70), tag(1), tag(5));
        List<UserTag> found = new MultiDbTemplate<Integer, UserTag>().find(wanted,
                new MultiDbTemplate.QueryProcessor<Integer, UserTag>() {
                    @Override
                    public List<UserTag> query(List<Integer> userIds) {
                        List<UserTag> loaded = new ArrayList<UserTag>();
                        for (Integer userId : userIds) {
                            // Leaves out user 5, so its position in the result must be filled with
                            // null.
                            if (userId != 5) {
                                loaded.add(tag(userId));
                            }
                        }
                        return loaded;
                    }
                });
        // Results follow the input order 70, 1, 5, however the database groups were ordered.
        assertEquals(70, found.get(0).getUserId());
        assertEquals(1, found.get(1).getUserId());
        assertEquals(null, found.get(2));
    }
}
