/*
 * Tests adding, reading, replacing and deleting device tasks through DeviceTaskApi. Each test
 * binds its own serial and adds the same task before acting on it.
 */
package com.lanravan.devcld;

import com.lanravan.devcld.api.task.DeviceTaskApi;
import com.lanravan.devcld.dto.task.Task;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DeviceTaskApiTest extends StubCloudTestBase {

    /**
     * Binds sn and adds task id 1; the tests below read back name "night", startHour 22, stopValue
     * "1" and week [1, 5] from it.
     */
    private static Integer bindWithTask(String sn) {
        Integer id = bind(sn);
        DeviceTaskApi.addTask(APP_ID, APP_KEY, id, 2, true, "night", 22, 0, "0", 6, 30, "1", 1, "timer", Arrays.asList(1, 5));
        return id;
    }

    private static List<Task> tasks(Integer deviceId) {
        return DeviceTaskApi.getTask(APP_ID, APP_KEY, deviceId).getData().getTasks();
    }

    @Test
    public void addTaskThenGetTask() {
        Integer id = bindWithTask("TASK-1");
        Task task = tasks(id).get(0);
        assertEquals("night", task.getName());
        assertEquals(Integer.valueOf(22), task.getStartHour());
        assertEquals("1", task.getStopValue());
        assertEquals(Arrays.asList(1, 5), task.getWeek());
    }

    @Test
    public void updateTaskReplacesIt() {
        Integer id = bindWithTask("TASK-2");
        // Uses the same taskId 1, so the task is replaced rather than added: one task remains, now
        // named "day" and disabled.
        assertEquals(Integer.valueOf(0), DeviceTaskApi.updateTask(APP_ID, APP_KEY, id, 2, false, "day", 8, 0, "1", 18, 0, "0", 1, "timer", Arrays.asList(6)).getCode());
        List<Task> tasks = tasks(id);
        assertEquals(1, tasks.size());
        assertEquals("day", tasks.get(0).getName());
        assertEquals(false, tasks.get(0).getEnable());
    }

    @Test
    public void deleteTaskRemovesIt() {
        Integer id = bindWithTask("TASK-3");
        // Deletes by device id and taskId; getTask still answers afterwards, with an empty list.
        assertEquals(Integer.valueOf(0), DeviceTaskApi.deleteTask(APP_ID, APP_KEY, id, 1).getCode());
        assertTrue(tasks(id).isEmpty());
    }
}
